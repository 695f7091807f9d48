/*
 * Maps fixed field names to the app's string resource ids for fifteen wallpaper modules, two
 * fields per module: a default flavor config and a module name. The values are resource ids, not
 * text, so reading the strings takes a Context's resources.
 */
package wallpaper.theme;

import com.motorola.livewallpaper3.R;

/**
 * The modules' default flavor-config and module-name string ids that the wallpaper base classes
 * (wallpaper.theme.*, app.branolor, app.twilight, app.vibrant, app.voyager) read.
 */
public final class LiveWallpaperPreviewViewModel {
    /**
     * Fields come in pairs, in alphabetical order of module: the flavor-config id first, then the
     * module-name id.
     */
    public static final int default_alloy_drift_flavor_config = R.string.default_alloy_drift_flavor_config;
    /**
     * Module-name fields carry a default_ prefix that their resources lack. A reader sees only the
     * field, so a resource can be renamed by changing just the right-hand side.
     */
    public static final int default_alloy_drift_module_name = R.string.alloy_drift_module_name;
    public static final int default_bending_light_flavor_config = R.string.default_bending_light_flavor_config;
    public static final int default_bending_light_module_name = R.string.bending_light_module_name;
    public static final int default_chroma_plume_flavor_config = R.string.default_chroma_plume_flavor_config;
    public static final int default_chroma_plume_module_name = R.string.chroma_plume_module_name;
    /**
     * The cloud pair follows the same pattern as the others: default_<module>_flavor_config and
     * <module>_module_name.
     */
    public static final int default_cloud_flavor_config = R.string.default_cloud_flavor_config;
    public static final int default_cloud_module_name = R.string.cloud_module_name;
    public static final int default_crescent_accent_flavor_config = R.string.default_crescent_accent_flavor_config;
    public static final int default_crescent_accent_module_name = R.string.crescent_accent_module_name;
    public static final int default_deep_lotus_flavor_config = R.string.default_deep_lotus_flavor_config;
    public static final int default_deep_lotus_module_name = R.string.deep_lotus_module_name;
    public static final int default_digital_revolution_flavor_config = R.string.default_digital_revolution_flavor_config;
    public static final int default_digital_revolution_module_name = R.string.digital_revolution_module_name;
    public static final int default_flower_flavor_config = R.string.default_flower_flavor_config;
    public static final int default_flower_module_name = R.string.flower_module_name;
    public static final int default_geometry_flavor_config = R.string.default_geometry_flavor_config;
    public static final int default_geometry_module_name = R.string.geometry_module_name;
    /**
     * The guam pair also follows that resource pattern.
     */
    public static final int default_guam_flavor_config = R.string.default_guam_flavor_config;
    public static final int default_guam_module_name = R.string.guam_module_name;
    public static final int default_iridescent_bloom_flavor_config = R.string.default_iridescent_bloom_flavor_config;
    public static final int default_iridescent_bloom_module_name = R.string.iridescent_bloom_module_name;
    public static final int default_lavender_silk_flavor_config = R.string.default_lavender_silk_flavor_config;
    public static final int default_lavender_silk_module_name = R.string.lavender_silk_module_name;
    public static final int default_twilight_twist_flavor_config = R.string.default_twilight_twist_flavor_config;
    public static final int default_twilight_twist_module_name = R.string.twilight_twist_module_name;
    public static final int default_vibrant_wave_flavor_config = R.string.default_vibrant_wave_flavor_config;
    public static final int default_vibrant_wave_module_name = R.string.vibrant_wave_module_name;
    /**
     * Voyager's flavor config follows the pattern, but its module name does not, as the next field
     * shows.
     */
    public static final int default_voyager_flavor_config = R.string.default_voyager_flavor_config;
    /**
     * This is the only module-name resource under a bundle_ prefix; the field name keeps the
     * shared pattern anyway.
     */
    public static final int default_voyager_module_name = R.string.bundle_voyager_module_name;

    /**
     * Only the static fields are meant to be used, so the class cannot be constructed.
     */
    private LiveWallpaperPreviewViewModel() {
    }
}
