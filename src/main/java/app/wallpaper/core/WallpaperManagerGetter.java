package app.wallpaper.core;

import android.app.WallpaperManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves WallpaperManager for owner.context on each invoke() call; this class holds no instance.
 */
public final class WallpaperManagerGetter extends Lambda<WallpaperManager> implements Function0<WallpaperManager> {
    public final AppContainer owner;

    public WallpaperManagerGetter(AppContainer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final WallpaperManager invoke() {
        return WallpaperManager.getInstance(this.owner.context);
    }
}
