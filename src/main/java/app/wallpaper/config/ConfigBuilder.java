/*
 * Chooses which JSON config file to load and parses it into a WallpaperConfig. runtimeProperties
 * and defaultConfigFile are mapped by Gson. build starts from the default file and lets each
 * system-property rule whose current value matches override it. It then loads the chosen file
 * through JsonResourceLoader for the given module.
 */
package app.wallpaper.config;

import android.content.Context;
import android.util.Log;

import app.core.loader.JsonResourceLoader;
import app.wallpaper.reflection.ReflectionInvokerImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConfigBuilder {
    public static final String TAG = "WallpaperPackage";
    @com.google.gson.annotations.SerializedName("runtimeProperties")
    public List<RuntimeProperty> runtimeProperties;
    @com.google.gson.annotations.SerializedName("defaultConfigFile")
    public String defaultConfigFile;

    public final WallpaperConfig build(Context context, String moduleName) {
        String configFileName = defaultConfigFile;
        List<RuntimeProperty> list = runtimeProperties;
        // A null list leaves the default file in place.
        if (list != null) {
            // A match does not stop the loop, so the file of the last matching rule wins.
            for (RuntimeProperty runtimeProperty : list) {
                String configFile;
                if (runtimeProperty.isSystemPropertyType()) {
                    ReflectionInvokerImpl invoker = new ReflectionInvokerImpl();
                    String name = runtimeProperty.getName();
                    // Reads android.os.SystemProperties.get(name) by reflection; if the lookup
                    // fails, the invoker returns the default passed here.
                    String value = invoker.invoke("android.os.SystemProperties", "get", "", new Class[]{String.class}, name);
                    if (Intrinsics.areEqual(runtimeProperty.getValue(), value)) {
                        configFile = runtimeProperty.getConfigFile();
                    } else {
                        configFile = null;
                    }
                } else {
                    configFile = null;
                }
                // A rule that matches but has a null config file leaves the earlier choice
                // unchanged.
                if (configFile != null) {
                    configFileName = configFile;
                }
            }
        }
        // The check skips building the message when debug logging is off.
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + TAG + "] " + ("Config file name: " + configFileName));
        }
        // moduleName goes to the loader together with the chosen file name.
        return new JsonResourceLoader(context).fromResourceName(configFileName, moduleName, WallpaperConfig.class);
    }

    public ConfigBuilder(String defaultConfigFile, List<RuntimeProperty> runtimeProperties) {
        this.defaultConfigFile = defaultConfigFile;
        this.runtimeProperties = runtimeProperties;
    }

    public final String getDefaultConfigFile() {
        return defaultConfigFile;
    }

    public final List<RuntimeProperty> getRuntimeProperties() {
        return runtimeProperties;
    }

    public final void setDefaultConfigFile(String defaultConfigFile) {
        this.defaultConfigFile = defaultConfigFile;
    }

    public final void setRuntimeProperties(List<RuntimeProperty> runtimeProperties) {
        this.runtimeProperties = runtimeProperties;
    }

}
