/*
 * Builds CustomizationViewModel instances for a ViewModelProvider, passing along the repository,
 * image source, wallpaper controller, and the blur and brightness effects it was constructed with.
 */
package app.customization.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.repository.EffectRepository;
import app.wallpaper.data.ImageDataSource;
import app.wallpaper.core.WallpaperController;

import com.example.imaging.filters.blur.BlurEffect;
import com.example.imaging.filters.brightness.BrightnessEffect;

public final class CustomizationViewModelFactory implements ViewModelProvider.Factory {
    public final BlurEffect blurEffect;

    public final BrightnessEffect brightnessEffect;

    public final ImageDataSource imageDataSource;

    public final EffectRepository repository;

    public final WallpaperController wallpaperManager;

    public CustomizationViewModelFactory(EffectRepository wallpaperEffectRepository, ImageDataSource imageDataSource, WallpaperController wallpaperManager, BlurEffect blurEffect, BrightnessEffect brightnessEffect) {
        this.repository = wallpaperEffectRepository;
        this.imageDataSource = imageDataSource;
        this.wallpaperManager = wallpaperManager;
        this.blurEffect = blurEffect;
        this.brightnessEffect = brightnessEffect;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype request such as ViewModel.class, which then
        // gets a CustomizationViewModel; any other class, such as an unrelated view model, raises
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CustomizationViewModel.class)) {
            // Each call builds a new instance sharing the same five dependencies;
            // ViewModelProvider keeps one per store and key, so create runs only when none is
            // cached yet.
            return (T) new CustomizationViewModel(repository,
                    imageDataSource, wallpaperManager, blurEffect, brightnessEffect);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
