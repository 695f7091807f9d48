/*
 * A non-instantiable holder of static helpers; the one here names the resource package for a
 * wallpaper module.
 */
package common.util;

import android.content.Context;

/**
 * The app's own helpers that the rest of the code calls under this name.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * The package whose resources hold a wallpaper module's files. An installed split module's
     * resources are merged into the app's own resource table, so that is the app's package for
     * every module.
     */
    public static String getResourcePackage(Context context, String moduleName) {
        // The result comes from the context passed in, so it is the package of whatever context
        // the caller hands over.
        return context.getPackageName();
    }
}
