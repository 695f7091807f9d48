package app.wallpaper.core;

import android.app.WallpaperManager;

import f.m.b.a;
import f.m.c.k;

/**
 * Resolves WallpaperManager for owner.context on each d() call; this class holds no instance.
 */
public final class WallpaperManagerGetter extends k implements a<WallpaperManager> {
    public final AppContainer owner;

    public WallpaperManagerGetter(AppContainer owner) {
        super(0);
        this.owner = owner;
    }

    @Override // f.m.b.a
    public final WallpaperManager d() {
        return WallpaperManager.getInstance(this.owner.context);
    }
}
