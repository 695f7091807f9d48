/*
 * Gives callers suspend-style access to wallpaper effect settings by forwarding every call to one
 * effect data source. Reads, meaning hint dismissal and the effect StateFlow, return the data
 * source's result as it comes. The two writes return COROUTINE_SUSPENDED when the data source
 * suspends and Unit otherwise.
 */
package app.wallpaper.repository;

import app.wallpaper.WallpaperEffect;
import app.wallpaper.data.WallpaperEffectDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperEffectRepository implements EffectRepository {
    public final WallpaperEffectDataSource effectDataSource;

    @Override
    public Object isHintDismissed(String effectName, Continuation<? super Boolean> completion) {
        return this.effectDataSource.isHintDismissed(effectName, completion);
    }

    public WallpaperEffectRepository(WallpaperEffectDataSource wallpaperEffectDataSource) {
        Intrinsics.checkNotNullParameter(wallpaperEffectDataSource, "wallpaperEffectDataSource");
        this.effectDataSource = wallpaperEffectDataSource;
    }

    @Override
    public Object observeEffects(Continuation<? super kotlinx.coroutines.flow.StateFlow<WallpaperEffect>> completion) {
        return this.effectDataSource.observeEffects(completion);
    }

    @Override
    public Object saveEffect(WallpaperEffect wallpaperEffect, Continuation<? super Unit> completion) {
        Object result = this.effectDataSource.saveEffect(wallpaperEffect, completion);
        // A completed result from the data source is dropped and replaced by Unit. The suspended
        // marker must pass through unchanged so the caller's continuation is resumed later.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object setHintDismissed(String effectName, boolean dismissed, Continuation<? super Unit> completion) {
        Object result = this.effectDataSource.setHintDismissed(effectName, dismissed, completion);
        // This uses the same pattern as saveEffect, so the caller sees Unit or the suspended
        // marker, never the data source's own return value.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
