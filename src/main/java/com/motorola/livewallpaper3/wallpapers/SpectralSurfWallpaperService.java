/*
 * Supplies the spectral surf module name resource and the shared check-in listener to
 * SpectralSurfModuleBase; the service itself adds nothing else at all.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.wallpaper.core.spectralsurf.SpectralSurfModuleBase;

public final class SpectralSurfWallpaperService extends SpectralSurfModuleBase {
    public SpectralSurfWallpaperService() {
        super(0, R.string.spectral_surf_module_name, CheckInWallpaperListener.instance, 1);
    }
}
