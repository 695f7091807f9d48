/*
 * ViewModelProvider factory that passes the injected WallpaperController and ImageDataSource to
 * each new CropEditorViewModel it creates.
 */
package app.wallpaper.crop.effect;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.core.WallpaperController;
import app.wallpaper.data.ImageDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class CropEditorViewModelFactory implements ViewModelProvider.Factory {
    public final WallpaperController wallpaperManager;
    public final ImageDataSource imageDataSource;

    public CropEditorViewModelFactory(WallpaperController wallpaperManager, ImageDataSource imageDataSource) {
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        Intrinsics.checkNotNullParameter(imageDataSource, "imageDataSource");
        this.wallpaperManager = wallpaperManager;
        this.imageDataSource = imageDataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The test asks whether modelClass is assignable from CropEditorViewModel. So a request
        // for CropEditorViewModel or one of its supertypes, such as BitmapViewModel, succeeds, and
        // any unrelated class throws.
        if (!modelClass.isAssignableFrom(CropEditorViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each create call returns a new instance that shares the same two dependencies.
        return (T) new CropEditorViewModel(wallpaperManager, imageDataSource);
    }
}
