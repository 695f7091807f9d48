package app.wallpaper.repository;

import app.wallpaper.WatercolorWallpaperEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style: applyEffect returns COROUTINE_SUSPENDED or completes with Unit.
 */
public interface WatercolorRepository {
    public abstract Object applyEffect(WatercolorWallpaperEffect watercolorWallpaperEffect, Continuation<? super Unit> $completion);
}
