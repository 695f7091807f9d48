package app.texture;

import f.m.b.a;
import f.m.c.k;

/**
 * Passed to lazy() for loaderLazy. Each d() call builds a new loader.
 */
public final class BitmapLoaderFactory extends k implements a<ResourceBitmapLoader> {
    public static final BitmapLoaderFactory INSTANCE = new BitmapLoaderFactory();

    public BitmapLoaderFactory() {
        super(0);
    }

    @Override
    public ResourceBitmapLoader d() {
        return new ResourceBitmapLoader();
    }
}
