package app.wallpaper.cleanup;

import d.c.a.e_2;
import d.c.a.k.a.m;

public final class WallpaperCleaner {
    /**
     * The cast throws ClassCastException unless e_2.b is an m.
     */
    public final void clean() {
        ((m) e_2.b).g();
    }
}
