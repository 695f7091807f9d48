/*
 * Exposes two string resource ids as static fields. The name field reads neon_shadow_module_name,
 * which lacks the default_ prefix.
 */
package app.neon;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class NeonShadowResources {
    public static final int default_neon_shadow_flavor_config = R.string.default_neon_shadow_flavor_config;
    public static final int default_neon_shadow_module_name = R.string.neon_shadow_module_name;

    private NeonShadowResources() {
    }
}
