package app.wallpaper.crop.model;

import android.app.WallpaperInfo;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.core.WallpaperController;

import kotlin.jvm.internal.Intrinsics;

/**
 * saving and saved are the same objects as mutableSaving and mutableSaved, so observers see every
 * write made through the mutable fields.
 */
public final class CropViewModel extends ViewModel {
    public final WallpaperController wallpaperManager;

    public WallpaperInfo wallpaperInfo;

    public final MutableLiveData<Boolean> mutableSaving;
    public final LiveData<Boolean> saving;

    public final MutableLiveData<Boolean> mutableSaved;
    public final LiveData<Boolean> saved;

    public CropViewModel(WallpaperController wallpaperManager) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        this.wallpaperManager = wallpaperManager;

        mutableSaving = new MutableLiveData<>();
        saving = mutableSaving;

        // Only mutableSaved gets an initial false; mutableSaving is built with no argument.
        mutableSaved = new MutableLiveData<>(false);
        saved = mutableSaved;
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
