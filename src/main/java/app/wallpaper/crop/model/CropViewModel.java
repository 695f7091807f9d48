package app.wallpaper.crop.model;

import android.app.WallpaperInfo;

import androidx.lifecycle.LiveData;

import c.p.k0;
import c.p.x;

import app.wallpaper.core.WallpaperController;

import f.m.c.j;

/**
 * setWallpaperResult and applying are the same objects as mutableSetWallpaperResult and
 * mutableApplying, so observers see every write made through the mutable fields.
 */
public final class CropViewModel extends k0 {
    public final WallpaperController wallpaperManager;

    public WallpaperInfo wallpaperInfo;

    public final x<Boolean> mutableSetWallpaperResult;
    public final LiveData<Boolean> setWallpaperResult;

    public final x<Boolean> mutableApplying;
    public final LiveData<Boolean> applying;

    public CropViewModel(WallpaperController wallpaperManager) {
        j.d(wallpaperManager, "wallpaperManager");
        this.wallpaperManager = wallpaperManager;

        mutableSetWallpaperResult = new x<>();
        setWallpaperResult = mutableSetWallpaperResult;

        // Only mutableApplying gets an initial false; mutableSetWallpaperResult is built with no
        // argument.
        mutableApplying = new x<>(false);
        applying = mutableApplying;
    }

    /**
     * wallpaperInfo must be assigned before this getter runs; while it is null the call ends in an
     * exception instead of returning null.
     */
    public final WallpaperInfo getWallpaperInfo() {
        WallpaperInfo wallpaperInfo = this.wallpaperInfo;
        if (wallpaperInfo == null) {
            j.h("wallpaperInfo");
            throw null;
        }
        return wallpaperInfo;
    }
}
