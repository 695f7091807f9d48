/*
 * Hands the odessa module name resource and the shared check-in listener to OdessaModuleBase,
 * adding no behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.odessa.OdessaModuleBase;

public final class OdessaWallpaperService extends OdessaModuleBase {
    public OdessaWallpaperService() {
        super(0, R.string.odessa_module_name, CheckInWallpaperListener.instance, 1);
    }
}
