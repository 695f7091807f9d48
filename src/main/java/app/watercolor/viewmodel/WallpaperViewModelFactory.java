/*
 * Creates WallpaperListViewModel instances for a ViewModelProvider, handing each one the
 * repository and install listener given to this factory. A request for any other class is
 * rejected.
 */
package app.watercolor.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bundle.install.BundleStateListener;
import app.wallpaper.repository.WallpaperRepository;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperViewModelFactory implements ViewModelProvider.Factory {
    public final WallpaperRepository repository;
    public final BundleStateListener wallpaperManager;

    public WallpaperViewModelFactory(WallpaperRepository wallpaperRepository,
                                     BundleStateListener wallpaperManager) {
        super();
        repository = wallpaperRepository;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The check is isAssignableFrom, so a request for a supertype such as ViewModel itself
        // also passes and yields a WallpaperListViewModel; an unrelated class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(WallpaperListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Unchecked cast, which holds because the check above ensures T is WallpaperListViewModel
        // or one of its supertypes.
        return (T)
                new WallpaperListViewModel(this.repository, this.wallpaperManager);
    }
}
