package app.wallpaper.crop.effect;

import androidx.lifecycle.LiveData;

import c.p.x;

import app.wallpaper.core.WallpaperController;
import app.customization.preview.BitmapViewModel;
import app.wallpaper.ImageSource;
import app.wallpaper.data.ImageDataSource;

import f.m.c.j;

/**
 * busy and setWallpaperResult are the same object as mutableSetWallpaperResult, and applying as
 * mutableApplying, so observers see every write made through the mutable fields.
 */
public final class CropEditorViewModel extends BitmapViewModel {
    public final WallpaperController wallpaperManager;

    public final ImageDataSource imageDataSource;
    /**
     * imageSource is not set by the constructor, so it is null until assigned.
     */
    public ImageSource imageSource;

    public final x<Boolean> mutableSetWallpaperResult;
    public final LiveData<Boolean> busy;

    public final x<Boolean> mutableApplying;
    public final LiveData<Boolean> applying;

    /** The outcome of setting the wallpaper, which the set callback writes. */
    public final LiveData<Boolean> setWallpaperResult;

    public CropEditorViewModel(WallpaperController wallpaperManager, ImageDataSource imageDataSource) {
        j.d(wallpaperManager, "wallpaperManager");
        j.d(imageDataSource, "imageDataSource");
        this.wallpaperManager = wallpaperManager;
        this.imageDataSource = imageDataSource;

        // Only mutableApplying gets an initial false; mutableSetWallpaperResult is built with no
        // argument.
        mutableSetWallpaperResult = new x<>();
        busy = mutableSetWallpaperResult;
        setWallpaperResult = mutableSetWallpaperResult;

        mutableApplying = new x<>(false);
        applying = mutableApplying;
    }
}
