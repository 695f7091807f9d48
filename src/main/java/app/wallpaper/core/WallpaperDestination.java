/*
 * Three wallpaper targets, each tagged with a fixed integer value.
 */
package app.wallpaper.core;

public enum WallpaperDestination {
    HOME(1),
    LOCK(2),
    BOTH(3);

    public final int value;

    WallpaperDestination(int value) {
        this.value = value;
    }
}
