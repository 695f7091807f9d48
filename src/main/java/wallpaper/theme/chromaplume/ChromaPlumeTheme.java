/*
 * Base GL wallpaper service for the chroma plume theme, passing the base class a flavor config,
 * module name and optional load listener.
 */
package wallpaper.theme.chromaplume;

import app.wallpaper2.GLWallpaperService;
import app.core.loader.LoadListener;
import wallpaper.theme.LiveWallpaperPreviewViewModel;

public abstract class ChromaPlumeTheme extends GLWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public ChromaPlumeTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Bit 4 does not pick a default listener, it forces null; mask 2 alone keeps flavorConfig
        // and the listener.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_chroma_plume_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_chroma_plume_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public ChromaPlumeTheme() {
        this(0, 0, null, 7);
    }
}
