/*
 * Supplies the iridescent bloom module name resource and the shared check-in listener to
 * IridescentBloomTheme; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.iridescentbloom.IridescentBloomTheme;

public final class IridescentBloomWallpaperService extends IridescentBloomTheme {
    public IridescentBloomWallpaperService() {
        super(0, R.string.iridescent_bloom_module_name, CheckInWallpaperListener.instance, 1);
    }
}
