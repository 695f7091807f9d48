/*
 * Extends Robolectric's wallpaper-manager shadow with a getDrawable built only from the bitmap
 * stored for FLAG_SYSTEM; the lock-screen bitmap is never consulted.
 */
package testing;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Robolectric's ShadowWallpaperManager plus getDrawable, which it leaves to the framework (null
 * here): the home screen bitmap that was set (use with @Config(shadows = SystemWallpaperShadow.class)).
 */
@Implements(WallpaperManager.class)
public class SystemWallpaperShadow extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap home = getBitmap(WallpaperManager.FLAG_SYSTEM);
        // With no home bitmap the result is null. Otherwise it is a new BitmapDrawable wrapping
        // the stored bitmap, with the application's resources supplying the density.
        return home == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), home);
    }
}
