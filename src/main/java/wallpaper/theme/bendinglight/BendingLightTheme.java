/*
 * Base live wallpaper service for the bending light theme on the libGDX service, handing the base
 * class a flavor config, module name and optional load listener.
 */
package wallpaper.theme.bendinglight;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class BendingLightTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public BendingLightTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Example: mask 5 takes the default flavor config, keeps moduleName and passes a null
        // listener.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_bending_light_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_bending_light_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public BendingLightTheme() {
        this(0, 0, null, 7);
    }
}
