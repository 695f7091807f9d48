/*
 * Base live wallpaper service for the crescent accent theme on the libGDX service, supplying a
 * flavor config, module name and optional load listener.
 */
package wallpaper.theme.crescentaccent;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class CrescentAccentTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public CrescentAccentTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Example: mask 3 takes both module defaults but keeps the given loadListener, since bit 4
        // is clear.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_crescent_accent_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_crescent_accent_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public CrescentAccentTheme() {
        this(0, 0, null, 7);
    }
}
