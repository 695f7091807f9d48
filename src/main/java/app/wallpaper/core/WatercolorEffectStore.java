package app.wallpaper.core;

import androidx.lifecycle.LiveData;

import app.animation.config.WallpaperConfig;
import app.wallpaper.repository.WatercolorRepositoryImpl;

import c.p.x;

import f.m.c.j;

/**
 * effect is the same object as mutableEffect, which is built with a null argument. The repository
 * is only stored here.
 */
public final class WatercolorEffectStore {
    public final LiveData<WallpaperConfig> effect;
    public final x<WallpaperConfig> mutableEffect;
    public final WatercolorRepositoryImpl repository;

    public WatercolorEffectStore(WatercolorRepositoryImpl watercolorEffectRepositoryImpl) {
        j.d(watercolorEffectRepositoryImpl, "watercolorEffectRepositoryImpl");
        this.repository = watercolorEffectRepositoryImpl;
        this.mutableEffect = new x<>(null);
        this.effect = this.mutableEffect;
    }
}
