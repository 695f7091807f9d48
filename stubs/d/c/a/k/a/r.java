package d.c.a.k.a;

/**
 * Stand-in for R8's name of libGDX's AndroidLiveWallpaperService (gdx-backend-android), for the one
 * static that the app reads: o is the library's package-private DEBUG flag, off as the library ships.
 */
public final class r {
    public static final boolean o = false;

    private r() { }
}
