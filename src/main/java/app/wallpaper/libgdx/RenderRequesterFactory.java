package app.wallpaper.libgdx;

import app.wallpaper.cleanup.WallpaperCleaner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to lazy() for renderRequesterLazy in MainAdapter. Each invoke() call builds a new
 * WallpaperCleaner.
 */
public final class RenderRequesterFactory extends Lambda<WallpaperCleaner> implements Function0<WallpaperCleaner> {
    public final static RenderRequesterFactory INSTANCE;

    @Override
    public WallpaperCleaner invoke() {
        return new WallpaperCleaner();
    }

    public RenderRequesterFactory() {
        super(0);
    }

    static {
        INSTANCE = new RenderRequesterFactory();
    }
}
