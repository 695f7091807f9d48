package app.core.loader;

/**
 * Told when a wallpaper is applied (its engine outside a preview gets a surface), when it is
 * removed (that surface goes), and when the user swipes it. Check-in records these as the
 * wallpaper's install, uninstall and swipe.
 */
public interface LoadListener {
  /**
   * The wallpaper's engine surface was created outside a preview.
   *
   * @param moduleName Name of the wallpaper's module.
   */
  void onWallpaperApplied(String moduleName);

  /**
   * The wallpaper's engine surface was destroyed outside a preview.
   *
   * @param moduleName Name of the wallpaper's module.
   */
  void onWallpaperRemoved(String moduleName);

  /**
   * The user swiped the wallpaper.
   */
  void onWallpaperSwiped();
}
