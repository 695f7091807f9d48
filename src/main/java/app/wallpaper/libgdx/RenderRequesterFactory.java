package app.wallpaper.libgdx;

import app.wallpaper.cleanup.WallpaperCleaner;

import f.m.b.a;
import f.m.c.k;

/**
 * Passed to lazy() for renderRequesterLazy in MainAdapter. Each d() call builds a new
 * WallpaperCleaner.
 */
public final class RenderRequesterFactory extends k implements a<WallpaperCleaner> {
    public final static RenderRequesterFactory INSTANCE;

    @Override
    public WallpaperCleaner d() {
        return new WallpaperCleaner();
    }

    public RenderRequesterFactory() {
        super(0);
    }

    static {
        INSTANCE = new RenderRequesterFactory();
    }
}
