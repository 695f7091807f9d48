/*
 * Reacts to this app's own package being replaced. It queues a one-off background job that
 * refreshes the stored installed state of each wallpaper. Then, unless the restricted-product flag
 * in WallpaperGlobals is set, it passes the wallpaper menu trampoline activity to
 * Extensions.setComponentEnabled with true. Any other action does nothing.
 */
package com.motorola.livewallpaper3.data.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.common.util.Extensions;
import app.wallpaper.core.WallpaperGlobals;

public final class AppUpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // A null action is ignored.
        if (action != null && action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[AppUpgradeReceiver] " + "onReceive: " + intent.getAction());
            }

            // Refresh the installed state of the wallpapers in the background, once
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[UpdateWallpaperStateWorker] enqueue");
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateWallpaperStateWorker.class).build();
            // The work is unique under the worker's name with KEEP, so a request that arrives
            // while an earlier one under that name is still pending or running is dropped rather
            // than queued. At most one refresh is outstanding at a time.
            WorkManager.getInstance(context).enqueueUniqueWork("UpdateWallpaperStateWorker", ExistingWorkPolicy.KEEP, request);

            PackageManager pm = context.getPackageManager();

            String message = "onPackageChanged, action: " + intent;
            // This warning is written on every upgrade, whatever the log level.
            Log.w("MLW3", "[WPGalleryEnableBootReceiver] " + message);

            // enable wallpaper menu trampoline activity if not a PRC device
            if (!(Boolean) WallpaperGlobals.restrictedProduct.getValue()) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[WPGalleryEnableBootReceiver] "
                            + "Not a PRC device, enabling com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity ");
                }
                Extensions.setComponentEnabled(
                        pm,
                        "com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity",
                        true,
                        context
                );
            }
        }
    }
}
