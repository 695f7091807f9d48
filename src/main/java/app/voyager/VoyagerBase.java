/*
 * Base for a wallpaper service on GLWallpaperService that passes it a flavor config, a module name
 * and a load listener, with a mask choosing defaults.
 */
package app.voyager;

import app.core.loader.LoadListener;
import app.wallpaper2.GLWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;

public abstract class VoyagerBase extends GLWallpaperService {
    // Each set bit of defaultsMask selects the default for the matching argument.
    public VoyagerBase(int flavorConfig, int moduleName, LoadListener listener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_voyager_flavor_config : flavorConfig,
                (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_voyager_module_name : moduleName,
                (defaultsMask & 4) != 0 ? null : listener);
    }

    public VoyagerBase() {
        // Mask 7 selects both defaults and a null listener, so the placeholder arguments are
        // discarded.
        this(0, 0, null, 7);
    }

}
