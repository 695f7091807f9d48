/*
 * Supplies the bending light module name resource and the shared check-in listener to
 * BendingLightTheme; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.bendinglight.BendingLightTheme;

public final class BendingLightWallpaperService extends BendingLightTheme {
    public BendingLightWallpaperService() {
        super(0, R.string.bending_light_module_name, CheckInWallpaperListener.instance, 1);
    }
}
