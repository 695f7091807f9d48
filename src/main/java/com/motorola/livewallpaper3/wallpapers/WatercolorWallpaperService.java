/*
 * Supplies the watercolor module name resource and the shared check-in listener to
 * WatercolorConfigBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.wallpaper.config2.WatercolorConfigBase;

public final class WatercolorWallpaperService extends WatercolorConfigBase {
    public WatercolorWallpaperService() {
        super(0, R.string.watercolor_module_name, CheckInWallpaperListener.instance, 1);
    }
}
