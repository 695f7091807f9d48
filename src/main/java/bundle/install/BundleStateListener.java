package bundle.install;

import app.wallpaper.DownloadError;
import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Receives module availability, download, update and install events; failure and user confirmation
 * handlers are registered through the two setters.
 */
public interface BundleStateListener {

    void onModulesAvailable(List<Wallpaper> wallpapers);

    void onModulesDownloaded(List<Wallpaper> wallpapers);

    void onModuleError(String moduleName);

    void onModuleNotFound(String moduleName);

    void onModuleUpdated(Wallpaper wallpaper, List<Wallpaper> wallpapers);

    void onModuleDownloadStarted(Wallpaper wallpaper, List<Wallpaper> wallpapers);

    void onModuleInstalled(String moduleName);
    
    void setFailureHandler(Function2<? super String, ? super DownloadError, Unit> failureHandler);

    void setUserConfirmationHandler(Function3<? super String, ? super ModuleStatus, ? super Integer, Unit> userConfirmationHandler);
}
