/*
 * Supplies the tonal flex module name resource and the shared check-in listener to
 * TonalFlexFlavorBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.core.tonal.TonalFlexFlavorBase;

public final class TonalFlexWallpaperService extends TonalFlexFlavorBase {
    public TonalFlexWallpaperService() {
        super(0, R.string.tonal_flex_module_name, CheckInWallpaperListener.instance, 1);
    }
}
