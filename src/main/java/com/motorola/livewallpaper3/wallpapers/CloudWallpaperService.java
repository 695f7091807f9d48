/*
 * Hands the cloud module name resource and the shared check-in listener to CloudTheme, adding no
 * behaviour of its own.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import wallpaper.theme.cloud.CloudTheme;

public final class CloudWallpaperService extends CloudTheme {
    public CloudWallpaperService() {
        super(0, R.string.cloud_module_name, CheckInWallpaperListener.instance, 1);
    }
}
