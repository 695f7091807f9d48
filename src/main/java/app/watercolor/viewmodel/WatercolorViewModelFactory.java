/*
 * Creates WatercolorWallpaperViewModel instances for a ViewModelProvider, passing in the
 * watercolor repository, image data source and wallpaper controller given to this factory. A
 * request for any other class is rejected.
 */
package app.watercolor.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.repository.WatercolorRepository;
import app.wallpaper.data.ImageDataSource;
import app.wallpaper.core.WallpaperController;

import kotlin.jvm.internal.Intrinsics;

public final class WatercolorViewModelFactory implements ViewModelProvider.Factory {
    public final WatercolorRepository watercolorRepository;
    public final ImageDataSource imageDataSource;
    public final WallpaperController wallpaperManager;

    public WatercolorViewModelFactory(WatercolorRepository watercolorEffectRepository,
                                      ImageDataSource imageDataSource,
                                      WallpaperController wallpaperManager) {
        super();
        watercolorRepository = watercolorEffectRepository;
        this.imageDataSource = imageDataSource;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Passes for WatercolorWallpaperViewModel and for any of its supertypes, for example
        // ViewModel; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(WatercolorWallpaperViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each call builds a new view model; reuse across configuration changes is left to the
        // ViewModelProvider that calls this.
        return (T)
                new WatercolorWallpaperViewModel(watercolorRepository, imageDataSource, wallpaperManager);
    }
}
