/*
 * Supplies the neon shadow module name resource and the shared check-in listener to
 * NeonShadowModuleBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.neon.NeonShadowModuleBase;

public final class NeonShadowWallpaperService extends NeonShadowModuleBase {
    public NeonShadowWallpaperService() {
        super(0, R.string.neon_shadow_module_name, CheckInWallpaperListener.instance, 1);
    }
}
