/*
 * Supplies the crescent accent module name resource and the shared check-in listener to
 * CrescentAccentTheme; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.crescentaccent.CrescentAccentTheme;

public final class CrescentAccentWallpaperService extends CrescentAccentTheme {
    public CrescentAccentWallpaperService() {
        super(0, R.string.crescent_accent_module_name, CheckInWallpaperListener.instance, 1);
    }
}
