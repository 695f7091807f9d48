/*
 * Supplies the peony reveal module name resource and the shared check-in listener to
 * PeonyRevealModuleBase; the service itself adds nothing else.
 */
package com.motorola.livewallpaper3.wallpapers;

import com.motorola.livewallpaper3.R;

import app.checkin.CheckInWallpaperListener;
import app.peony.PeonyRevealModuleBase;

public final class PeonyRevealWallpaperService extends PeonyRevealModuleBase {
    public PeonyRevealWallpaperService() {
        super(0, R.string.peony_reveal_module_name, CheckInWallpaperListener.instance, 1);
    }
}
