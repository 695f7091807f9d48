package app.wallpaper.crop.model;

import android.app.WallpaperInfo;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.core.WallpaperController;

import kotlin.jvm.internal.Intrinsics;

/**
 * setWallpaperResult and applying are the same objects as mutableSetWallpaperResult and
 * mutableApplying, so observers see every write made through the mutable fields.
 */
public final class CropViewModel extends ViewModel {
    public final WallpaperController wallpaperManager;

    public WallpaperInfo wallpaperInfo;

    public final MutableLiveData<Boolean> mutableSetWallpaperResult;
    public final LiveData<Boolean> setWallpaperResult;

    public final MutableLiveData<Boolean> mutableApplying;
    public final LiveData<Boolean> applying;

    public CropViewModel(WallpaperController wallpaperManager) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        this.wallpaperManager = wallpaperManager;

        mutableSetWallpaperResult = new MutableLiveData<>();
        setWallpaperResult = mutableSetWallpaperResult;

        // Only mutableApplying gets an initial false; mutableSetWallpaperResult is built with no
        // argument.
        mutableApplying = new MutableLiveData<>(false);
        applying = mutableApplying;
    }

    /**
     * wallpaperInfo must be assigned before this getter runs; while it is null the call ends in an
     * exception instead of returning null.
     */
    public final WallpaperInfo getWallpaperInfo() {
        WallpaperInfo wallpaperInfo = this.wallpaperInfo;
        if (wallpaperInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperInfo");
            throw null;
        }
        return wallpaperInfo;
    }
}
