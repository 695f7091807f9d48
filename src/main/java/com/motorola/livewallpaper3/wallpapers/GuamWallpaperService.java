/*
 * Hands the guam module name resource and the shared check-in listener to GuamTheme, adding
 * nothing of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.guam.GuamTheme;

public final class GuamWallpaperService extends GuamTheme {
    public GuamWallpaperService() {
        super(0, R.string.guam_module_name, CheckInWallpaperListener.instance, 1);
    }
}
