/*
 * Supplies ViewModels to the lifecycle ViewModelProvider. The constructor takes an effect
 * repository, a wallpaper controller and an image data source, and rejects nulls. create hands all
 * three to a new CustomizationWallpaperPreviewViewModel whenever the requested class accepts that
 * type, and any other requested class fails with IllegalArgumentException.
 */
package app.customization.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.core.WallpaperController;
import app.wallpaper.data.ImageDataSource;
import app.wallpaper.repository.EffectRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CustomizationViewModelFactory implements ViewModelProvider.Factory {
    public final ImageDataSource imageDataSource;
    public final EffectRepository wallpaperEffectRepository;
    public final WallpaperController wallpaperManager;

    public CustomizationViewModelFactory(EffectRepository 
        wallpaperEffectRepository, WallpaperController 
        wallpaperManager, ImageDataSource 
        imageDataSource) {
        Intrinsics.checkNotNullParameter(wallpaperEffectRepository, "wallpaperEffectRepository");
        Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
        Intrinsics.checkNotNullParameter(imageDataSource, "imageDataSource");
        this.wallpaperEffectRepository = wallpaperEffectRepository;
        this.wallpaperManager = wallpaperManager;
        this.imageDataSource = imageDataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> 
        modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also matches when a supertype such as ViewModel itself is requested,
        // and that request gets the preview model. A subclass of the preview model does not match.
        if (modelClass.isAssignableFrom(CustomizationWallpaperPreviewViewModel.class)) {
            // The unchecked cast holds because T is the preview class or one of its supertypes, as
            // checked above. Each call builds a new instance that shares the factory's three
            // dependencies.
            return (T) new CustomizationWallpaperPreviewViewModel(this.wallpaperEffectRepository, this.wallpaperManager, this.imageDataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
