/*
 * ViewModelProvider factory that builds CropViewModel instances around one shared
 * WallpaperController.
 */
package app.wallpaper.crop.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.core.WallpaperController;

import kotlin.jvm.internal.Intrinsics;

public final class CropViewModelFactory implements ViewModelProvider.Factory {

    public final WallpaperController wallpaperManager;

    public CropViewModelFactory(WallpaperController wallpaperManager) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Accepts CropViewModel or any supertype of it, such as ViewModel itself. Any other class
        // gets IllegalArgumentException.
        if (!modelClass.isAssignableFrom(CropViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Returns a new model on each call. Its wallpaperInfo stays unset until something assigns
        // it.
        return (T) new CropViewModel(wallpaperManager);
    }
}
