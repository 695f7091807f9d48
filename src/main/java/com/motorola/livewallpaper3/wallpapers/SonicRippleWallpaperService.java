/*
 * Supplies the sonic ripple module name resource and the shared check-in listener to
 * SonicRippleModuleBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.sonic.SonicRippleModuleBase;

public final class SonicRippleWallpaperService extends SonicRippleModuleBase {
    public SonicRippleWallpaperService() {
        super(0, R.string.sonic_ripple_module_name, CheckInWallpaperListener.instance, 1);
    }
}
