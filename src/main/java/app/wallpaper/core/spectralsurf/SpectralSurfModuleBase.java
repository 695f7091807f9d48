/*
 * Passes a subclass's settings, or the module defaults, on to GdxWallpaperService.
 */
package app.wallpaper.core.spectralsurf;

import app.core.loader.LoadListener;
import app.wallpaper.libgdx.GdxWallpaperService;
import com.motorola.livewallpaper3.R;

public abstract class SpectralSurfModuleBase extends GdxWallpaperService {
    // Set bits in defaultsMask replace the arguments with the module defaults.
    public SpectralSurfModuleBase(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Bit 1 picks the default flavor config, bit 2 the default name, and bit 4 a null
        // listener; mask 5 keeps only moduleName.
        super((defaultsMask & 1) != 0 ? R.string.default_spectral_surf_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? R.string.spectral_surf_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }
}
