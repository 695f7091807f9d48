package wallpaper.theme.lavendersilk;

import app.wallpaper.libgdx.GdxWallpaperService;
import wallpaper.theme.LiveWallpaperPreviewViewModel;
import app.core.loader.LoadListener;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public abstract class LavenderSilkTheme extends GdxWallpaperService {

    // Set bits in defaultsMask replace the arguments with the module defaults.
    public LavenderSilkTheme(int flavorConfig, int moduleName, LoadListener loadListener, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? LiveWallpaperPreviewViewModel.default_lavender_silk_flavor_config : flavorConfig, (defaultsMask & 2) != 0 ? LiveWallpaperPreviewViewModel.default_lavender_silk_module_name : moduleName, (defaultsMask & 4) != 0 ? null : loadListener);
    }

    /**
     * config.useGyroscope is set before super.initialize runs, so the base setup already sees it.
     */
    @Override
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        config.useGyroscope = true;
        super.initialize(listener, config);
    }

    public LavenderSilkTheme() {
        // Mask 7 sets all three bits, so both module defaults apply and the listener is null.
        this(0, 0, null, 7);
    }
}
