/*
 * Supplies the digital revolution module name resource and the shared check-in listener to
 * DigitalRevolutionTheme; the service itself adds nothing else at all.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.digitalrevolution.DigitalRevolutionTheme;

public final class DigitalRevolutionWallpaperService extends DigitalRevolutionTheme {
    public DigitalRevolutionWallpaperService() {
        super(0, R.string.digital_revolution_module_name, CheckInWallpaperListener.instance, 1);
    }
}
