package app.wallpaper.core;

import android.content.Context;

import f.m.b.l;
import f.m.c.i_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor reference handed to WatercolorRepository.Companion. Each call builds a new
 * repository with a null marker.
 */
public final class WatercolorRepositoryFactory extends i_2 implements l<Context, WatercolorRepository> {
    public static final WatercolorRepositoryFactory INSTANCE = new WatercolorRepositoryFactory();

    public WatercolorRepositoryFactory() {
        super(1, WatercolorRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override // f.m.b.l
    public final WatercolorRepository k(Context p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new WatercolorRepository(p0, null);
    }
}
