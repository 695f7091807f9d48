/*
 * Receives a finished bitmap, or a signal that it was reset.
 */
package app.customization.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);

    void onReset();
}
