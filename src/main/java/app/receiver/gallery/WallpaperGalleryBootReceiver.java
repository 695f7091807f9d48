/*
 * On boot, logs the intent as a warning and then enables the wallpaper menu trampoline activity
 * component, unless the restricted-product flag is set.
 */
package app.receiver.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.common.util.Extensions;
import app.wallpaper.core.WallpaperGlobals;
import app.receiver.core.BootReceiver;

/**
 * Enables the wallpaper menu trampoline activity component on devices that are not PRC devices.
 */
public final class WallpaperGalleryBootReceiver implements BootReceiver {

    public final Context context;
    public final PackageManager packageManager;

    public WallpaperGalleryBootReceiver(Context context, PackageManager packageManager) {
        super();
        this.context = context;
        this.packageManager = packageManager;
    }

    public final void enableWallpaperMenuActivity() {
        // When the flag is true the method does nothing, so the component keeps whatever enabled
        // state it already had.
        if (!(Boolean) WallpaperGlobals.restrictedProduct.getValue()) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[WPGalleryEnableBootReceiver] Not a PRC device, enabling com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity ");
            }
            // The true argument asks the helper to enable the named component of this package,
            // passing both the package manager and the context.
            Extensions.setComponentEnabled(packageManager, "com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity", true, context);
        }
    }

    @Override // app.receiver.core.BootReceiver
    public void onBootCompleted(Intent intent) {
        // The intent is concatenated through its toString, so the log shows its action and other
        // details, not just the action string.
        String message = "onBootCompleted, action: " + intent;
        Log.w("MLW3", "[WPGalleryEnableBootReceiver] " + message);
        enableWallpaperMenuActivity();
    }

}
