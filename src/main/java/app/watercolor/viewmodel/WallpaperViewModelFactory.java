package app.watercolor.viewmodel;

import c.p.k0;
import c.p.n0;

import bundle.install.BundleStateListener;
import app.wallpaper.repository.WallpaperRepository;

import f.m.c.j;

/**
 * Each accepted request builds a new view model that shares this factory's repository and manager.
 */
public final class WallpaperViewModelFactory implements n0.b_2 {
    public final WallpaperRepository repository;
    public final BundleStateListener wallpaperManager;

    public WallpaperViewModelFactory(WallpaperRepository wallpaperRepository,
                                     BundleStateListener wallpaperManager) {
        super();
        repository = wallpaperRepository;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public <T extends k0> T a(Class<T> modelClass) {
        j.d(modelClass, "modelClass");
        // This is true for WallpaperListViewModel or any supertype of it; every other class
        // throws.
        if (!modelClass.isAssignableFrom(WallpaperListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T)
                new WallpaperListViewModel(this.repository, this.wallpaperManager);
    }
}
