package app.wallpaper.core;

import android.graphics.Point;

public final class PointProvider extends f.m.c.k implements f.m.b.a {

    public static final PointProvider INSTANCE = new PointProvider();

    @Override
    public Object d() {
        // Each call builds a new Point, so callers never share one.
        return new Point();
    }

    public PointProvider() {
        super(0);
    }
}
