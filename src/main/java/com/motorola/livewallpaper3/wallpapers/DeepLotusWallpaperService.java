/*
 * Supplies the deep lotus module name resource and the shared check-in listener to DeepLotusTheme;
 * the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.deeplotus.DeepLotusTheme;

public final class DeepLotusWallpaperService extends DeepLotusTheme {
    public DeepLotusWallpaperService() {
        super(0, R.string.deep_lotus_module_name, CheckInWallpaperListener.instance, 1);
    }
}
