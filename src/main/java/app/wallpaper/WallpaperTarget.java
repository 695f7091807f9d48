package app.wallpaper;

/**
 *  Where the wallpaper will be set in
 */
public enum WallpaperTarget {
    /**
     * Values for Wallpaper.setIn; HOME_AND_LOCK covers both screens together.
     */
    NOT_SET, HOME, HOME_AND_LOCK,
}
