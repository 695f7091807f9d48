/*
 * Rotates a decoded bitmap upright according to its Exif orientation tag, returning either a
 * rotated copy or the input itself.
 */
package app.wallpaper.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {
    /**
     * Rotates the bitmap by the orientation stored in its Exif data.
     */
    public static final Bitmap correctExifOrientation(Bitmap bitmap, ExifInterface exif) {
        int orientation;
        try {
            // A malformed orientation attribute that fails to parse falls back to normal
            // orientation instead of failing the whole call.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (NumberFormatException e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[" + "BitmapUtils" + "] " + "Exif rotation metadata: " + orientation);
        }
        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            Matrix matrix = new Matrix();
            // Maps ROTATE_180, ROTATE_90 and ROTATE_270 to 180, 90 and 270 degrees. Any other
            // value, such as NORMAL or a flip, gives 0, so the bitmap is still copied, unrotated.
            matrix.preRotate(orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0 : 270 : 90 : 180);
            // The final true asks createBitmap to filter when the matrix transforms pixels.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "{\n            val matrix\u2026e\n            )\n        }");
            return createBitmap;
        }
        return bitmap;
    }
}
