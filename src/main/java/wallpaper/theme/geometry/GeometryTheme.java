/*
 * libGDX wallpaper service for the geometry theme, passing a flavor config, module name and
 * optional load listener; the class is concrete, so the no-argument constructor can build it
 * directly.
 */
package wallpaper.theme.geometry;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;

public class GeometryTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public GeometryTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        // Example: mask 1 swaps in only the default flavor config and keeps moduleName and
        // loadListener.
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_geometry_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_geometry_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    public GeometryTheme() {
        this(0, 0, null, 7);
    }
}
