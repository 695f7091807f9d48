package app.core.loader;

/**
 * Told when a wallpaper starts showing on the home screen (installed), when it stops (uninstalled),
 * and when the user swipes it.
 */
public interface LoadListener {
  /**
   * The wallpaper's engine surface was created outside a preview.
   *
   * @param moduleName Name of the wallpaper's module.
   */
  void onWallpaperInstalled(String moduleName);

  /**
   * The wallpaper's engine surface was destroyed outside a preview.
   *
   * @param moduleName Name of the wallpaper's module.
   */
  void onWallpaperUninstalled(String moduleName);

  /**
   * The user swiped the wallpaper.
   */
  void onWallpaperSwiped();
}
