package app.wallpaper.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor reference handed to WatercolorRepository.Companion. Each call builds a new
 * repository with a null marker.
 */
public final class WatercolorRepositoryFactory extends FunctionReferenceImpl implements Function1 {
    public static final WatercolorRepositoryFactory INSTANCE = new WatercolorRepositoryFactory();

    public WatercolorRepositoryFactory() {
        super(1, WatercolorRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new WatercolorRepository((Context) p0, null);
    }
}
