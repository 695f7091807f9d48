/*
 * Holds two string resource ids. The module-name field reads peony_reveal_module_name, even though
 * the field itself carries a default_ prefix.
 */
package app.peony;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class PeonyRevealResources {
    public static final int default_peony_reveal_flavor_config = R.string.default_peony_reveal_flavor_config;
    public static final int default_peony_reveal_module_name = R.string.peony_reveal_module_name;

    private PeonyRevealResources() {
    }
}
