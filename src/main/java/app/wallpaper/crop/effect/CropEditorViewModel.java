package app.wallpaper.crop.effect;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.core.WallpaperController;
import app.customization.preview.BitmapViewModel;
import app.wallpaper.ImageSource;
import app.wallpaper.data.ImageDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * setWallpaperResult and applying are the same objects as mutableSetWallpaperResult and
 * mutableApplying, so observers see every write made through the mutable fields.
 */
public final class CropEditorViewModel extends BitmapViewModel {
    public final WallpaperController wallpaperManager;

    public final ImageDataSource imageDataSource;
    /**
     * imageSource is not set by the constructor, so it is null until assigned.
     */
    public ImageSource imageSource;

    /** The outcome of setting the wallpaper, which the set callback writes. */
    public final MutableLiveData<Boolean> mutableSetWallpaperResult;
    public final LiveData<Boolean> setWallpaperResult;

    public final MutableLiveData<Boolean> mutableApplying;
    public final LiveData<Boolean> applying;

    public CropEditorViewModel(WallpaperController wallpaperManager, ImageDataSource imageDataSource) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        Intrinsics.checkNotNullParameter(imageDataSource, "imageDataSource");
        this.wallpaperManager = wallpaperManager;
        this.imageDataSource = imageDataSource;

        // Only mutableApplying gets an initial false; mutableSetWallpaperResult is built with no
        // argument.
        mutableSetWallpaperResult = new MutableLiveData<>();
        setWallpaperResult = mutableSetWallpaperResult;

        mutableApplying = new MutableLiveData<>(false);
        applying = mutableApplying;
    }
}
