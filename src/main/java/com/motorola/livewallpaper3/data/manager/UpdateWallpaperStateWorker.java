/*
 * Background job that walks every wallpaper from WallpaperDataSource. For each one it records,
 * through setInstalled, whether that wallpaper's module appears in the split-install manager's set
 * of installed modules. It reports success once the list is exhausted.
 */
package com.motorola.livewallpaper3.data.manager;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import bundle.install.BundleManagerFactory;
import bundle.install.WallpaperBundleManagerImpl;
import app.wallpaper.Wallpaper;
import app.wallpaper.data.WallpaperRegistry;
import app.wallpaper.live.data.source.WallpaperDataSource;

import java.util.Iterator;
import java.util.Set;

public final class UpdateWallpaperStateWorker extends Worker {

    public UpdateWallpaperStateWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[UpdateWallpaperStateWorker] doWork");
        }

        Context context = this.getApplicationContext();

        WallpaperDataSource repo = new WallpaperDataSource(context);

        // The registry is cast to WallpaperBundleManagerImpl below to reach its split-install
        // manager, so the factory must return that class here or the cast throws.
        WallpaperRegistry bundleManager = BundleManagerFactory.getBundleManager(context);
        Iterator iterator = repo.getWallpapers().iterator();

        // Mark each wallpaper as installed when its module is installed
        do {
            // With an empty wallpaper list, this first check returns success without touching
            // anything.
            if (!iterator.hasNext()) {
                return Result.success();
            }

            Wallpaper wallpaper = (Wallpaper)iterator.next();
            Set installedModules = ((WallpaperBundleManagerImpl) bundleManager).bundleInstaller.splitInstallManager.getInstalledModules();
            repo.setInstalled(wallpaper, installedModules.contains(wallpaper.module));
        }
        while (true);
    }

}
