/*
 * The three kinds that getWallpaperType reports for a screen.
 */
package app.wallpaper.core;

/**
 * Declaration order fixes the ordinals: STATIC 0, CUSTOM 1, LIVE 2.
 */
public enum WallpaperType {
    STATIC,
    CUSTOM,
    LIVE
}
