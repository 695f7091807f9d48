package app.texture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to lazy() for loaderLazy. Each invoke() call builds a new loader.
 */
public final class BitmapLoaderFactory extends Lambda<ResourceBitmapLoader> implements Function0<ResourceBitmapLoader> {
    public static final BitmapLoaderFactory INSTANCE = new BitmapLoaderFactory();

    public BitmapLoaderFactory() {
        super(0);
    }

    @Override
    public ResourceBitmapLoader invoke() {
        return new ResourceBitmapLoader();
    }
}
