package bundle.install;

import app.wallpaper.DownloadError;
import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Installs, cancels and uninstalls wallpaper modules, and keeps the list of wallpapers selected for
 * removal; failure and progress handlers are registered through the two setters.
 */
public interface BundleStateListener {

    void clearWallpapers(List<Wallpaper> wallpapers);

    void uninstallWallpapers(List<Wallpaper> wallpapers);

    void cancelInstall(String moduleName);

    void installWallpaper(String moduleName);

    void addWallpaper(Wallpaper wallpaper, List<Wallpaper> wallpapers);

    void removeWallpaper(Wallpaper wallpaper, List<Wallpaper> wallpapers);

    void uninstallWallpaper(String moduleName);
    
    void setFailureHandler(Function2<? super String, ? super DownloadError, Unit> failureHandler);

    void setProgressHandler(Function3<? super String, ? super ModuleStatus, ? super Integer, Unit> progressHandler);
}
