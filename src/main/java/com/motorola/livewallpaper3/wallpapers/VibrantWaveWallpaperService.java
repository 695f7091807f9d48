/*
 * Hands the vibrant wave module name resource and the shared check-in listener to VibrantWaveBase,
 * adding no behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.vibrant.VibrantWaveBase;

public final class VibrantWaveWallpaperService extends VibrantWaveBase {
    public VibrantWaveWallpaperService() {
        super(0, R.string.vibrant_wave_module_name, CheckInWallpaperListener.instance, 1);
    }
}
