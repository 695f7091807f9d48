package app.wallpaper.crop.model;

import c.p.k0;
import c.p.n0;

import app.wallpaper.core.WallpaperController;

import f.m.c.j;

public final class CropViewModelFactory implements n0.b_2 {

    public final WallpaperController wallpaperManager;

    public CropViewModelFactory(WallpaperController wallpaperManager) {
        j.d(wallpaperManager, "wallpaperManager");
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public <T extends k0> T a(Class<T> modelClass) {
        j.d(modelClass, "modelClass");
        // Accepts CropViewModel or any supertype of it; every other class gets
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(CropViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // This unchecked cast holds because the check above makes T a supertype of CropViewModel.
        return (T) new CropViewModel(wallpaperManager);
    }
}
