/*
 * Two static setters that the binding classes call: one sets an ImageView's bitmap, the other maps
 * a Boolean to visibility.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * The binding adapters that the gallery's binding classes call.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shows the wallpaper's thumbnail; a null bitmap clears the image. */
    public static void setThumbnail(ImageView view, Bitmap thumbnail) {
        view.setImageBitmap(thumbnail);
    }

    public static void setVisible(View view, boolean visible) {
        // false means GONE, so the hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
