/*
 * Lists installed module names and takes install and uninstall callbacks, each of which receives a
 * module name as a String.
 */
package app.wallpaper.data;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Knows which wallpaper modules are installed and tells when one is installed or uninstalled.
 */
public interface WallpaperRegistry {
    Set<String> getInstalledModules();

    void setOnModuleInstalled(Function1<? super String, Unit> onModuleInstalled);

    void setOnModuleUninstalled(Function1<? super String, Unit> onModuleUninstalled);
}
