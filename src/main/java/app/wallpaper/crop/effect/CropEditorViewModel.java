package app.wallpaper.crop.effect;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.core.WallpaperController;
import app.customization.preview.BitmapViewModel;
import app.wallpaper.ImageSource;
import app.wallpaper.data.ImageDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * busy and ready are the same objects as mutableBusy and mutableReady, so observers see every
 * write made through the mutable fields.
 */
public final class CropEditorViewModel extends BitmapViewModel {
    public final WallpaperController wallpaperManager;

    public final ImageDataSource imageDataSource;
    /**
     * effectSelection is not set by the constructor, so it is null until assigned.
     */
    public ImageSource effectSelection;

    public final MutableLiveData<Boolean> mutableBusy;
    public final LiveData<Boolean> busy;

    public final MutableLiveData<Boolean> mutableReady;
    public final LiveData<Boolean> ready;

    /** The outcome of setting the wallpaper, which the set callback writes through mutableBusy. */
    public final LiveData<Boolean> setWallpaperResult;

    public CropEditorViewModel(WallpaperController wallpaperManager, ImageDataSource imageDataSource) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        Intrinsics.checkNotNullParameter(imageDataSource, "imageDataSource");
        this.wallpaperManager = wallpaperManager;
        this.imageDataSource = imageDataSource;

        // Only mutableReady gets an initial false; mutableBusy is built with no argument.
        mutableBusy = new MutableLiveData<>();
        busy = mutableBusy;
        setWallpaperResult = mutableBusy;

        mutableReady = new MutableLiveData<>(false);
        ready = mutableReady;
    }
}
