/*
 * Base GL wallpaper service for the cloud theme, giving the base class a flavor config, module
 * name and optional load listener.
 */
package wallpaper.theme.cloud;

import app.wallpaper2.GLWallpaperService;
import app.core.loader.LoadListener;
import wallpaper.theme.LiveWallpaperPreviewViewModel;

public abstract class CloudTheme extends GLWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public CloudTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_cloud_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_cloud_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public CloudTheme() {
        // Mask 7 sets all three bits, so both module defaults are used and no load listener is
        // passed.
        this(0, 0, null, 7);
    }
}
