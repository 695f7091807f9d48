/*
 * Wallpaper service base whose constructor swaps masked arguments for the Titan config, the
 * module-name string resources and a null listener.
 */
package app.core.titan;

import app.core.loader.LoadListener;
import app.wallpaper2.GLWallpaperService;
import com.motorola.livewallpaper3.R;

public abstract class TitanFlavorBase extends GLWallpaperService {

	// bit n of defaultsMask replaces argument n with its default
	public TitanFlavorBase(
		final int flavorConfig, final int moduleName, final LoadListener listener,
		int defaultsMask
	) {
		super(
			((defaultsMask & 1) == 0) ? flavorConfig : R.string.default_titan_flavor_config,
			((defaultsMask & 2) == 0) ? moduleName : R.string.default_titan_module_name,
			((defaultsMask & 4) == 0) ? listener : null
		);
	}

	/**
	 * Mask 7 sets all three bits, so the zero and null placeholders are ignored and every argument
	 * takes its default.
	 */
	public TitanFlavorBase() {
		this(0, 0, null, 7);
	}
}
