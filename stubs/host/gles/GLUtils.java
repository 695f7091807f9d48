package host.gles;

import android.graphics.Bitmap;

/**
 * Stand-in for android.opengl.GLUtils on the GPU stand-in (GLES20 here): the upload keeps the
 * bitmap as the image of the bound texture.
 */
public final class GLUtils {
    private GLUtils() {
    }

    public static void texImage2D(int target, int level, Bitmap bitmap, int border) { GLES20.texImage2D(bitmap); }
}
