/*
 * Two static string resource ids, the flavor config and the module name, in a class that cannot be
 * instantiated.
 */
package app.wallpaper.config2;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class WatercolorDefaults {
    public static final int default_watercolor_flavor_config = R.string.default_watercolor_flavor_config;
    public static final int default_watercolor_module_name = R.string.watercolor_module_name;

    private WatercolorDefaults() {
    }
}
