/*
 * Applies a watercolor effect by forwarding it to a single data source as a suspend-style call. It
 * returns COROUTINE_SUSPENDED when the data source suspends, and Unit when it completes at once.
 */
package app.wallpaper.repository;

import app.wallpaper.WatercolorWallpaperEffect;
import app.wallpaper.data.WatercolorEffectDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class WatercolorRepositoryImpl implements WatercolorRepository {
    public final WatercolorEffectDataSource watercolorDataSource;

    public WatercolorRepositoryImpl(WatercolorEffectDataSource watercolorEffectDataSource) {
        Intrinsics.checkNotNullParameter(watercolorEffectDataSource, "watercolorEffectDataSource");
        this.watercolorDataSource = watercolorEffectDataSource;
    }

    @Override
    public Object applyEffect(WatercolorWallpaperEffect watercolorWallpaperEffect, Continuation<? super Unit> completion) {
        Object result = this.watercolorDataSource.applyEffect(watercolorWallpaperEffect, completion);
        // A completed result from the data source is dropped. Only the suspended marker passes
        // through, so the caller resumes later through its continuation.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
