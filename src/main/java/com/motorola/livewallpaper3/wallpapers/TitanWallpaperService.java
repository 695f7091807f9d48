/*
 * Hands the titan module name resource and the shared check-in listener to TitanFlavorBase, adding
 * no behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.core.titan.TitanFlavorBase;

public final class TitanWallpaperService extends TitanFlavorBase {
    public TitanWallpaperService() {
        super(0, R.string.titan_module_name, CheckInWallpaperListener.instance, 1);
    }
}
