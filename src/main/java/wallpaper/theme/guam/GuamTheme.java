/*
 * Base GL wallpaper service for the guam theme, giving the base class a flavor config, module name
 * and optional load listener.
 */
package wallpaper.theme.guam;

import app.wallpaper2.GLWallpaperService;
import app.core.loader.LoadListener;
import wallpaper.theme.LiveWallpaperPreviewViewModel;

public abstract class GuamTheme extends GLWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public GuamTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_guam_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_guam_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public GuamTheme() {
        // Mask 7 sets all three bits, so both defaults are used and the listener is null.
        this(0, 0, null, 7);
    }
}
