/*
 * Base libGDX wallpaper service for the deep lotus theme, supplying a flavor config, module name
 * and optional load listener, and reporting through usesSensor that it uses the sensor.
 */
package wallpaper.theme.deeplotus;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class DeepLotusTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public DeepLotusTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_deep_lotus_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_deep_lotus_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public DeepLotusTheme() {
        // Mask 7 sets all three bits: both defaults are used and the listener is null.
        this(0, 0, null, 7);
    }

    @Override
    public boolean usesSensor() {
        return true;
    }
}
