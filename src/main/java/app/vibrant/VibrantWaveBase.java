/*
 * Base for a wallpaper service on GdxWallpaperService that passes it a flavor config, a module
 * name and a load listener, with a mask that can swap any argument for its default.
 */
package app.vibrant;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public abstract class VibrantWaveBase extends GdxWallpaperService {
    // Each set bit of defaultsMask selects the default for the matching argument.
    public VibrantWaveBase(int flavorConfig, int moduleName, LoadListener listener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_vibrant_wave_flavor_config : flavorConfig,
                (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_vibrant_wave_module_name : moduleName,
                (defaultsMask & 4) != 0 ? null : listener);
    }

    public VibrantWaveBase() {
        // Mask 7 selects both defaults and a null listener, so the 0, 0 and null given here are
        // never used.
        this(0, 0, null, 7);
    }

}
