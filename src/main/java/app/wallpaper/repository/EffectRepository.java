package app.wallpaper.repository;

import app.wallpaper.WallpaperEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style contract: each method takes a Continuation and returns either its result or
 * COROUTINE_SUSPENDED.
 */
public interface EffectRepository {
    public abstract Object observeEffects(Continuation<? super g.a.b2.d_2<WallpaperEffect>> $completion);

    public abstract Object saveEffect(WallpaperEffect effect, Continuation<? super Unit> $completion);

    public abstract Object setEffectEnabled(String name, boolean enabled, Continuation<? super Unit> $completion);

    public abstract Object isEffectEnabled(String effectName, Continuation<? super Boolean> $completion);
}
