package app.wallpaper.core;

import android.graphics.Point;

public final class SizePointProvider extends f.m.c.k implements f.m.b.a {

    public static final SizePointProvider INSTANCE = new SizePointProvider();

    public SizePointProvider() {
        super(0);
    }

    @Override
    public Object d() {
        // Each call builds a new Point, so callers never share one.
        return new Point();
    }
}
