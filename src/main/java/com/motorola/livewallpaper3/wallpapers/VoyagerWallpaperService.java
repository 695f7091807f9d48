/*
 * Hands the bundle voyager module name resource and the shared check-in listener to VoyagerBase,
 * adding nothing of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.voyager.VoyagerBase;

public final class VoyagerWallpaperService extends VoyagerBase {
    public VoyagerWallpaperService() {
        super(0, R.string.bundle_voyager_module_name, CheckInWallpaperListener.instance, 1);
    }
}
