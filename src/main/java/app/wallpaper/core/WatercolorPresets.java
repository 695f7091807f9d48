package app.wallpaper.core;

import java.util.ArrayList;

import app.animation.config.ShaderConfig;
import app.animation.config.WallpaperConfig;
import app.wallpaper.WatercolorWallpaperEffect;
import kotlin.NoWhenBranchMatchedException;

public final class WatercolorPresets {
    public static final WatercolorPresets INSTANCE = new WatercolorPresets();
    /**
     * All presets share one vertex shader and differ only in their fragment shader. Each starts
     * with an empty list.
     */
    public static final ShaderConfig lakePreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_lake_fragment.glsl", new ArrayList());
    public static final ShaderConfig hazePreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_haze_fragment.glsl", new ArrayList());
    public static final ShaderConfig honeyPreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_honey_fragment.glsl", new ArrayList());
    public static final ShaderConfig horizonPreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_horizon_fragment.glsl", new ArrayList());
    public static final ShaderConfig soapPreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_soap_fragment.glsl", new ArrayList());
    public static final ShaderConfig smokePreset = new ShaderConfig("watercolor_default_vertex.glsl", "customization_smoke_fragment.glsl", new ArrayList());

    public final WallpaperConfig presetForStyle(WatercolorWallpaperEffect config) {
        // The mapping depends on the declaration order of the watercolorEffect constants. Ordinals
        // 0 to 5 map to honey, horizon, smoke, soap, lake and haze, which is not the order of the
        // fields above. Reordering the constants changes the mapping.
        switch (config.watercolorEffect.ordinal()) {
            case 0:
                return new WallpaperConfig(null, null, null, null, null, honeyPreset, null, null, 223, null);
            case 1:
                return new WallpaperConfig(null, null, null, null, null, horizonPreset, null, null, 223, null);
            case 2:
                return new WallpaperConfig(null, null, null, null, null, smokePreset, null, null, 223, null);
            case 3:
                return new WallpaperConfig(null, null, null, null, null, soapPreset, null, null, 223, null);
            case 4:
                return new WallpaperConfig(null, null, null, null, null, lakePreset, null, null, 223, null);
            case 5:
                return new WallpaperConfig(null, null, null, null, null, hazePreset, null, null, 223, null);
            default:
                // Any ordinal above 5 throws.
                throw new NoWhenBranchMatchedException();
        }
    }
}
