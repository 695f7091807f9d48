/*
 * Supplies the lavender silk module name resource and the shared check-in listener to
 * LavenderSilkTheme; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.lavendersilk.LavenderSilkTheme;

public final class LavenderSilkWallpaperService extends LavenderSilkTheme {
    public LavenderSilkWallpaperService() {
        super(0, R.string.lavender_silk_module_name, CheckInWallpaperListener.instance, 1);
    }
}
