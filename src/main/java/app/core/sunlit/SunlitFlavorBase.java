package app.core.sunlit;

import app.core.loader.LoadListener;
import app.wallpaper2.GLWallpaperService;
import com.motorola.livewallpaper3.R;

public abstract class SunlitFlavorBase extends GLWallpaperService {

	// bit n of defaultsMask replaces argument n with its default
	public SunlitFlavorBase(
		final int flavorConfig, final int moduleName, final LoadListener listener,
		int defaultsMask
	) {
		// Example: defaultsMask 5 keeps moduleName but takes the default flavor config and a null
		// listener.
		super(
			((defaultsMask & 1) == 0) ? flavorConfig : R.string.default_sunlit_smile_flavor_config,
			((defaultsMask & 2) == 0) ? moduleName : R.string.default_sunlit_smile_module_name,
			((defaultsMask & 4) == 0) ? listener : null
		);
	}

	public SunlitFlavorBase() {
		this(0, 0, null, 7);
	}
}
