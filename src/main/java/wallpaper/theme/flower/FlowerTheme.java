/*
 * Base libGDX wallpaper service for the flower theme, giving the base class a flavor config,
 * module name and optional load listener.
 */
package wallpaper.theme.flower;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class FlowerTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public FlowerTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_flower_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_flower_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public FlowerTheme() {
        // Mask 7 sets all three bits, so the defaults are used and no listener is passed.
        this(0, 0, null, 7);
    }
}
