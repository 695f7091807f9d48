/*
 * Hands the waves module name resource and the shared check-in listener to WavesConfigBase, adding
 * no behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.wallpaper.waves.WavesConfigBase;

public final class WavesWallpaperService extends WavesConfigBase {
    public WavesWallpaperService() {
        super(0, R.string.waves_module_name, CheckInWallpaperListener.instance, 1);
    }
}
