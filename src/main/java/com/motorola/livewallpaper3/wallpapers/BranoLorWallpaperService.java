/*
 * Hands the alloy drift module name resource and the shared check-in listener to
 * BranoLorConfigBase and adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.branolor.BranoLorConfigBase;

public final class BranoLorWallpaperService extends BranoLorConfigBase {
    public BranoLorWallpaperService() {
        super(0, R.string.alloy_drift_module_name, CheckInWallpaperListener.instance, 1);
    }
}
