/*
 * Holds constants only, and the private constructor blocks instances. The module-name constant
 * points at waves_module_name, not at a default_-prefixed string.
 */
package app.wallpaper.waves;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class WavesDefaults {
    public static final int default_waves_flavor_config = R.string.default_waves_flavor_config;
    public static final int default_waves_module_name = R.string.waves_module_name;

    private WavesDefaults() {
    }
}
