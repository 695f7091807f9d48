package app.odessa;

import app.wallpaper2.GLWallpaperService;

import app.core.loader.LoadListener;

public abstract class OdessaModuleBase extends GLWallpaperService {
    // Each set bit of defaultsMask replaces the matching argument with the module's default.
    public OdessaModuleBase(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? OdessaResources.default_odessa_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? OdessaResources.default_odessa_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }
    /**
     * Mask 7 sets bits 1, 2 and 4, so the arguments passed are ignored. The defaults are used and
     * the listener is null.
     */
    public OdessaModuleBase() {
        this(0, 0, null, 7);
    }
}
