/*
 * Base live wallpaper service for the digital revolution theme on the libGDX service, supplying a
 * flavor config, module name and optional load listener.
 */
package wallpaper.theme.digitalrevolution;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class DigitalRevolutionTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public DigitalRevolutionTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Example: mask 6 keeps flavorConfig, uses the default module name and drops the listener
        // to null.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_digital_revolution_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_digital_revolution_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public DigitalRevolutionTheme() {
        this(0, 0, null, 7);
    }
}
