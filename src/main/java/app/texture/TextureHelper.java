/*
 * Turns drawables into OpenGL ES 2 textures. loadTexture fetches a bitmap through the shared
 * ResourceBitmapLoader and hands it to uploadTexture. uploadTexture binds the caller's already
 * generated texture name, sets filtering and wrapping, copies the pixels into level 0 and builds
 * mipmaps. Both methods issue GL calls, so they need a current GL context on the calling thread.
 * Failures are logged under "MLW3", and loadTexture catches exceptions instead of passing them on.
 */
package app.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;

public final class TextureHelper {

    public static int uploadTexture(
            int[] textureObjectId,
            Bitmap bitmap,
            boolean disposeBitmap,
            FrameTimer timer
    ) {
        Intrinsics.checkNotNullParameter(textureObjectId, "textureObjectId");
        // Element 0 must already hold a name from glGenTextures. A 0 there means generation
        // failed, so nothing is deleted and 0 is returned.
        if (textureObjectId[0] == 0) {
            String message = "Could not generate a new OpenGL texture object";
            Log.e("MLW3", '[' + "TextureHelper" + "] " + message);
            return 0;
        }

        if (bitmap == null) {
            String message = "bitmap is null";
            Log.e("MLW3", '[' + "TextureHelper" + "] " + message);
            // On a null or recycled bitmap the GL name is released, but the array still holds its
            // value.
            GLES20.glDeleteTextures(1, textureObjectId, 0);
            return 0;
        }

        if (bitmap.isRecycled()) {
            String message = "bitmap is recycled";
            Log.e("MLW3", '[' + "TextureHelper" + "] " + message);
            GLES20.glDeleteTextures(1, textureObjectId, 0);
            return 0;
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureObjectId[0]);

        // This minification filter samples mipmaps, so glGenerateMipmap must run after the upload;
        // without it the texture is incomplete and samples as black.
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR_MIPMAP_LINEAR
        );

        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
        );

        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
        );

        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
        );

        // These REPEAT settings replace the CLAMP_TO_EDGE values set just above, so the texture
        // ends up repeating on both axes.
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_REPEAT
        );

        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_REPEAT
        );

        GLUtils.texImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                bitmap,
                0
        );

        // texImage2D has already copied the pixels into GL, so recycling here does not affect the
        // mipmaps generated next.
        if (disposeBitmap) {
            bitmap.recycle();
        }
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

        if (timer != null) {
            timer.addStep("Load GLTexture");
        }

        return textureObjectId[0];
    }

    public static void loadTexture(
            Context context,
            int[] textureId,
            String drawableName,
            String moduleName,
            FrameTimer timer
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textureId, "textureId");
        Intrinsics.checkNotNullParameter(drawableName, "drawableName");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        try {

            Bitmap bitmap = ResourceBitmapLoader.loaderLazy.getValue().loadBitmap(
                    context,
                    drawableName,
                    moduleName
            );

            if (timer != null) {
                timer.addStep("Load texture bitmap");
            }

            // disposeBitmap true -> is the resposibility to dispose the bitmap
            // in the end of the method
            int textureLoaded = uploadTexture(textureId, bitmap, false, timer);
            // uploadTexture was called with disposeBitmap false, so the bitmap stays unrecycled; a
            // 0 result only adds this log line.
            if (textureLoaded <= 0) {
                String message = "Error to load texture: " + drawableName;
                Log.e("MLW3", '[' + "TextureHelper" + "] " + message);
            }
        } catch (Exception e) {
            // Only FileNotFoundException gets a message naming the drawable; any other exception
            // gets the generic text, and both are logged with the stack trace.
            String message = e instanceof FileNotFoundException ?
                    "Couldn't load the drawable " + drawableName
                    : "Error on loadTexture";
            Log.e("MLW3", '[' + "TextureHelper" + "] " + message, e);
        }
    }
}
