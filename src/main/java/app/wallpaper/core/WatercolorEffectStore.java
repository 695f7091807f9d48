/*
 * Holds the watercolor repository and exposes the current WallpaperConfig as read-only LiveData
 * over a MutableLiveData that starts as null.
 */
package app.wallpaper.core;

import androidx.lifecycle.LiveData;

import app.animation.config.WallpaperConfig;
import app.wallpaper.repository.WatercolorRepositoryImpl;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class WatercolorEffectStore {
    public final LiveData<WallpaperConfig> effect;
    public final MutableLiveData<WallpaperConfig> mutableEffect;
    public final WatercolorRepositoryImpl repository;

    public WatercolorEffectStore(WatercolorRepositoryImpl watercolorEffectRepositoryImpl) {
        Intrinsics.checkNotNullParameter(watercolorEffectRepositoryImpl, "watercolorEffectRepositoryImpl");
        this.repository = watercolorEffectRepositoryImpl;
        this.mutableEffect = new MutableLiveData<>(null);
        // effect is the same object as mutableEffect, so observers of effect receive any value set
        // internally.
        this.effect = this.mutableEffect;
    }
}
