/*
 * Supplies the sunlit smile module name resource and the shared check-in listener to
 * SunlitFlavorBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.core.sunlit.SunlitFlavorBase;

public final class SunlitSmileWallpaperService extends SunlitFlavorBase {
    public SunlitSmileWallpaperService() {
        super(0, R.string.sunlit_smile_module_name, CheckInWallpaperListener.instance, 1);
    }
}
