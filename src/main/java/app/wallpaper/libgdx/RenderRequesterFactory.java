package app.wallpaper.libgdx;

import app.wallpaper.cleanup.RenderRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to lazy() for renderRequesterLazy in MainAdapter. Each invoke() call builds a new
 * RenderRequester.
 */
public final class RenderRequesterFactory extends Lambda<RenderRequester> implements Function0<RenderRequester> {
    public final static RenderRequesterFactory INSTANCE;

    @Override
    public RenderRequester invoke() {
        return new RenderRequester();
    }

    public RenderRequesterFactory() {
        super(0);
    }

    static {
        INSTANCE = new RenderRequesterFactory();
    }
}
