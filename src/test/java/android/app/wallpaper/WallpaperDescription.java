package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its method
 * signatures; on SDK 35 the class is absent and the shadow cannot load. This empty class lets it
 * load; nothing on SDK 35 creates one.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
