/*
 * Sets up the GL wallpaper service with waves defaults. The no-argument constructor passes mask 7,
 * so both ints come from WavesDefaults and the listener is null.
 */
package app.wallpaper.waves;

import app.wallpaper2.GLWallpaperService;
import app.core.loader.LoadListener;

public abstract class WavesConfigBase extends GLWallpaperService {

    public WavesConfigBase() {
        this(0, 0, null, 7);
    }

    /** Each set bit of {@code defaultsMask} replaces the matching argument with its default. */
    public WavesConfigBase(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // With mask 0 all three arguments are passed through unchanged, and with mask 4 only the
        // listener is replaced by null.
        super(
                (defaultsMask & 1) != 0 ? WavesDefaults.default_waves_flavor_config : flavorConfig,
                (defaultsMask & 2) != 0 ? WavesDefaults.default_waves_module_name : moduleName,
                (defaultsMask & 4) != 0 ? null : loadListener
        );
    }

}
