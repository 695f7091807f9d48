/*
 * Republishes two R.string ids as static fields, and the private constructor means the class is
 * never instantiated.
 */
package app.odessa;

import com.motorola.livewallpaper3.R;

/**
 * The module's default flavor-config and module-name string ids that its base class reads.
 */
public final class OdessaResources {
    public static final int default_odessa_flavor_config = R.string.default_odessa_flavor_config;
    public static final int default_odessa_module_name = R.string.odessa_module_name;

    private OdessaResources() {
    }
}
