/*
 * Supplies the chroma plume module name resource and the shared check-in listener to
 * ChromaPlumeTheme; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.chromaplume.ChromaPlumeTheme;

public final class ChromaPlumeWallpaperService extends ChromaPlumeTheme {
    public ChromaPlumeWallpaperService() {
        super(0, R.string.chroma_plume_module_name, CheckInWallpaperListener.instance, 1);
    }
}
