package wallpaper.theme.lavendersilk;

import app.wallpaper.libgdx.GdxWallpaperService;
import app.core.loader.LoadListener;
import d.c.a.c_2;

public abstract class LavenderSilkTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public LavenderSilkTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_lavender_silk_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_lavender_silk_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    /**
     * config.i is set before super.c runs, so the base setup already sees it.
     */
    @Override
    public void c(c_2 listener, d.c.a.k.a.b_2 config) {
        config.i = true;
        super.c(listener, config);
    }

    public LavenderSilkTheme() {
        // Mask 7 sets all three bits, so both module defaults apply and the listener is null.
        this(0, 0, null, 7);
    }
}
