package app.sonic;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class SonicRippleResources {
    public static final int default_sonic_ripple_flavor_config = R.string.default_sonic_ripple_flavor_config;
    public static final int default_sonic_ripple_module_name = R.string.sonic_ripple_module_name;

    private SonicRippleResources() {
    }
}
