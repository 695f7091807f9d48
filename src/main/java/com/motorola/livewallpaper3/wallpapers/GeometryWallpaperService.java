/*
 * Hands the geometry module name resource and the shared check-in listener to GeometryTheme,
 * adding no behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.geometry.GeometryTheme;

public final class GeometryWallpaperService extends GeometryTheme {
    public GeometryWallpaperService() {
        super(0, R.string.geometry_module_name, CheckInWallpaperListener.instance, 1);
    }
}
