package android.app.wallpaper;

/**
 * Test-only stand-in for the platform class of SDK 36 that Robolectric 4.18.1's ShadowWallpaperManager
 * names in a method signature. On SDK 35 the class is absent, and without it WallpaperManager (and so
 * every wallpaper engine that the system attaches) fails to initialise under Robolectric.
 */
public final class WallpaperDescription {
}
