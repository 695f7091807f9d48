/*
 * Hands the flower module name resource and the shared check-in listener to FlowerTheme, adding no
 * behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.flower.FlowerTheme;

public final class FlowerWallpaperService extends FlowerTheme {
    public FlowerWallpaperService() {
        super(0, R.string.flower_module_name, CheckInWallpaperListener.instance, 1);
    }
}
