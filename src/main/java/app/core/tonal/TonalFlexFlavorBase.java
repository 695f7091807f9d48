package app.core.tonal;

import app.core.loader.LoadListener;
import app.wallpaper.libgdx.GdxWallpaperService;
import com.motorola.livewallpaper3.R;

public abstract class TonalFlexFlavorBase extends GdxWallpaperService {

	// bit n of defaultsMask replaces argument n with its default
	public TonalFlexFlavorBase(
		final int flavorConfig, final int moduleName, final LoadListener listener,
		int defaultsMask
	) {
		// Example: defaultsMask 2 keeps flavorConfig and listener and replaces only moduleName with
		// its default.
		super(
			((defaultsMask & 1) == 0) ? flavorConfig : R.string.default_tonal_flex_flavor_config,
			((defaultsMask & 2) == 0) ? moduleName : R.string.default_tonal_flex_module_name,
			((defaultsMask & 4) == 0) ? listener : null
		);
	}

	public TonalFlexFlavorBase() {
		this(0, 0, null, 7);
	}
}
