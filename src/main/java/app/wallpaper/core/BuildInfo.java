/*
 * Reads the device SDK level once at class load and reports whether it is API 30 or lower.
 */
package app.wallpaper.core;

import android.os.Build;

public final class BuildInfo {
    public static final BuildInfo INSTANCE = new BuildInfo();
    public static int sdkVersion;

    static {
        sdkVersion = Build.VERSION.SDK_INT;
    }

    // Android 11 or older
    public final boolean isLegacyDevice() {
        return sdkVersion <= Build.VERSION_CODES.R;
    }
}
