/*
 * Supplies the twilight twist module name resource and the shared check-in listener to
 * TwilightTwistBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.twilight.TwilightTwistBase;

public final class TwilightTwistWallpaperService extends TwilightTwistBase {
    public TwilightTwistWallpaperService() {
        super(0, R.string.twilight_twist_module_name, CheckInWallpaperListener.instance, 1);
    }
}
