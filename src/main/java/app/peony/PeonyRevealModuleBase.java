/*
 * Base for a GdxWallpaperService that takes its flavor config and module name from
 * PeonyRevealResources defaults, one bit of a mask per argument.
 */
package app.peony;

import app.wallpaper.libgdx.GdxWallpaperService;

import app.core.loader.LoadListener;

public abstract class PeonyRevealModuleBase extends GdxWallpaperService {
    // Each set bit of defaultsMask replaces the matching argument with the module's default.
    public PeonyRevealModuleBase(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? PeonyRevealResources.default_peony_reveal_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? PeonyRevealResources.default_peony_reveal_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }
    public PeonyRevealModuleBase() {
        // Mask 7 sets all three bits, so both ints come from PeonyRevealResources and the listener
        // is null.
        this(0, 0, null, 7);
    }
}
