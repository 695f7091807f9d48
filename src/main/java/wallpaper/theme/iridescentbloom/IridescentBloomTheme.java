/*
 * Base libGDX wallpaper service for the iridescent bloom theme, supplying a flavor config, module
 * name and optional load listener, and reporting through usesSensor that it uses the sensor.
 */
package wallpaper.theme.iridescentbloom;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class IridescentBloomTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public IridescentBloomTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Example: mask 4 keeps both given ints but replaces loadListener with null.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_iridescent_bloom_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_iridescent_bloom_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public IridescentBloomTheme() {
        // Mask 7 sets all three bits, so defaults fill both ints and no listener is passed.
        this(0, 0, null, 7);
    }

    @Override
    public boolean usesSensor() {
        return true;
    }
}
