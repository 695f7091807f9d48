/*
 * Sets up the libgdx wallpaper service with watercolor defaults. The no-argument constructor
 * passes mask 7, which sets bits 1, 2 and 4, so both ints come from WatercolorDefaults and the
 * listener is null.
 */
package app.wallpaper.config2;

import app.wallpaper.libgdx.GdxWallpaperService;
import app.core.loader.LoadListener;

public abstract class WatercolorConfigBase extends GdxWallpaperService {

    public WatercolorConfigBase() {
        this(0, 0, null, 7);
    }

    /** Each set bit of {@code defaultsMask} replaces the matching argument with its default. */
    public WatercolorConfigBase(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // For example, mask 2 keeps the given flavorConfig, takes the default module name, and
        // keeps the given listener.
        super(
                (defaultsMask & 1) != 0 ? WatercolorDefaults.default_watercolor_flavor_config : flavorConfig,
                (defaultsMask & 2) != 0 ? WatercolorDefaults.default_watercolor_module_name : moduleName,
                (defaultsMask & 4) != 0 ? null : loadListener
        );
    }

}
