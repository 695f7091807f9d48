/*
 * Adapts the GLWallpaperService constructor so that a bit mask decides which of the three
 * arguments take their defaults from LiveWallpaperPreviewViewModel.
 */
package app.branolor;

import app.core.loader.LoadListener;
import app.wallpaper2.GLWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;

public abstract class BranoLorConfigBase extends GLWallpaperService {
    /**
     * Bits 1, 2 and 4 of defaults replace the matching argument by its default value.
     */
    public BranoLorConfigBase(
            int renderConfigId,
            int moduleId,
            LoadListener moduleCallback,
            int defaults) {

        super((defaults & 1) != 0 ? LiveWallpaperPreviewViewModel.default_alloy_drift_flavor_config : renderConfigId,
                (defaults & 2) != 0 ? LiveWallpaperPreviewViewModel.default_alloy_drift_module_name : moduleId,
                (defaults & 4) != 0 ? null : moduleCallback);
    }

    public BranoLorConfigBase() {
        // Mask 7 sets all three bits, so the render config and module come from the defaults and
        // the callback becomes null.
        this(0, 0, null, 7);
    }
}
