/*
 * Builds the gallery list from a fixed table of entries. Each entry's title, module name and
 * thumbnail are resolved from resources, and its service name is appended to the services package.
 * The result is kept only when the device filter passes it. The filter is assembled once in the
 * constructor, and thumbnails are cached for the life of the instance. The installed flag is
 * written to a private preferences file keyed by module name, and nothing in this class reads it
 * back.
 */
package app.wallpaper.live.data.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.wallpaper.DownloadStatus;
import app.wallpaper.Wallpaper;
import app.wallpaper.WallpaperTarget;
import com.motorola.livewallpaper3.R;
import device.filter.DeviceFilter;
import device.filter.FilterConfig;
import device.filter.LibraryPatternMatcher;
import device.filter.PackageFeatureMatcher;
import device.filter.PropertyMatcher;
import device.filter.RegexPropertyMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The catalogue of the gallery: one wallpaper per wallpaper module that has a service in this app,
 * keeping those that the device filter accepts. The installed flag of each is kept in preferences.
 */
public final class WallpaperDataSource {
    /**
     * An entry's service name is appended to this prefix, so the Cloud entry yields the prefix
     * followed by CloudWallpaperService, a full class name.
     */
    private static final String SERVICE_PACKAGE = "com.motorola.livewallpaper3.wallpapers.";
    /**
     * The order of this table is the order of the list that getWallpapers returns. Each entry
     * holds, in order, a title string id, a thumbnail drawable id, a module-name string id and a
     * service class simple name.
     */
    private static final Entry[] ENTRIES = {
            new Entry(R.string.bending_light_title, R.drawable.bending_light_thumbnail, R.string.bending_light_module_name, "BendingLightWallpaperService"),
            new Entry(R.string.alloy_drift_title, R.drawable.alloy_drift_thumbnail, R.string.alloy_drift_module_name, "BranoLorWallpaperService"),
            new Entry(R.string.chroma_plume_title, R.drawable.chroma_plume_thumbnail, R.string.chroma_plume_module_name, "ChromaPlumeWallpaperService"),
            new Entry(R.string.cloud_title, R.drawable.cloud_thumbnail, R.string.cloud_module_name, "CloudWallpaperService"),
            new Entry(R.string.crescent_accent_title, R.drawable.crescent_accent_thumbnail, R.string.crescent_accent_module_name, "CrescentAccentWallpaperService"),
            new Entry(R.string.deep_lotus_title, R.drawable.deep_lotus_thumbnail, R.string.deep_lotus_module_name, "DeepLotusWallpaperService"),
            new Entry(R.string.digital_revolution_title, R.drawable.digital_revolution_thumbnail, R.string.digital_revolution_module_name, "DigitalRevolutionWallpaperService"),
            new Entry(R.string.flower_title, R.drawable.flower_thumbnail, R.string.flower_module_name, "FlowerWallpaperService"),
            new Entry(R.string.geometry_title, R.drawable.geometry_thumbnail, R.string.geometry_module_name, "GeometryWallpaperService"),
            new Entry(R.string.guam_title, R.drawable.guam_thumbnail, R.string.guam_module_name, "GuamWallpaperService"),
            new Entry(R.string.iridescent_bloom_title, R.drawable.iridescent_bloom_thumbnail, R.string.iridescent_bloom_module_name, "IridescentBloomWallpaperService"),
            new Entry(R.string.lavender_silk_title, R.drawable.lavender_silk_thumbnail, R.string.lavender_silk_module_name, "LavenderSilkWallpaperService"),
            new Entry(R.string.neon_shadow_title, R.drawable.neon_shadow_thumbnail, R.string.neon_shadow_module_name, "NeonShadowWallpaperService"),
            new Entry(R.string.odessa_title, R.drawable.odessa_thumbnail, R.string.odessa_module_name, "OdessaWallpaperService"),
            new Entry(R.string.peony_reveal_title, R.drawable.peony_reveal_thumbnail, R.string.peony_reveal_module_name, "PeonyRevealWallpaperService"),
            new Entry(R.string.sonic_ripple_title, R.drawable.sonic_ripple_thumbnail, R.string.sonic_ripple_module_name, "SonicRippleWallpaperService"),
            new Entry(R.string.spectral_surf_title, R.drawable.spectral_surf_thumbnail, R.string.spectral_surf_module_name, "SpectralSurfWallpaperService"),
            new Entry(R.string.sunlit_smile_title, R.drawable.sunlit_smile_thumbnail, R.string.sunlit_smile_module_name, "SunlitSmileWallpaperService"),
            new Entry(R.string.titan_title, R.drawable.titan_thumbnail, R.string.titan_module_name, "TitanWallpaperService"),
            new Entry(R.string.tonal_flex_title, R.drawable.tonal_flex_thumbnail, R.string.tonal_flex_module_name, "TonalFlexWallpaperService"),
            new Entry(R.string.twilight_twist_title, R.drawable.twilight_twist_thumbnail, R.string.twilight_twist_module_name, "TwilightTwistWallpaperService"),
            new Entry(R.string.vibrant_wave_title, R.drawable.vibrant_wave_thumbnail, R.string.vibrant_wave_module_name, "VibrantWaveWallpaperService"),
            new Entry(R.string.voyager_title, R.drawable.voyager_thumbnail, R.string.bundle_voyager_module_name, "VoyagerWallpaperService"),
            new Entry(R.string.watercolor_title, R.drawable.watercolor_thumbnail, R.string.watercolor_module_name, "WatercolorWallpaperService"),
            new Entry(R.string.waves_title, R.drawable.waves_thumbnail, R.string.waves_module_name, "WavesWallpaperService")
    };

    public final Context context;
    /**
     * Built once per data source, so every getWallpapers call tests against the same matchers.
     */
    public final DeviceFilter deviceFilter;
    /** Each thumbnail is decoded once, so a wallpaper equals itself across calls. */
    private final HashMap<Integer, Bitmap> thumbnails = new HashMap<>();

    public WallpaperDataSource(Context context) {
        this.context = context;
        // Each key pairs a rule kind with its matcher. The product and device matchers capture
        // this build's values when the source is constructed, so they stay fixed for its whole
        // life.
        HashMap<String, PropertyMatcher> matchers = new HashMap<>();
        matchers.put("product", new RegexPropertyMatcher(Build.PRODUCT));
        matchers.put("device", new RegexPropertyMatcher(Build.DEVICE));
        matchers.put("feature", new PackageFeatureMatcher(context.getPackageManager()));
        matchers.put("property", new LibraryPatternMatcher());
        this.deviceFilter = new DeviceFilter(matchers);
    }

    public List<Wallpaper> getWallpapers() {
        List<Wallpaper> wallpapers = new ArrayList<>();
        for (Entry entry : ENTRIES) {
            // computeIfAbsent decodes a drawable only the first time its resource id is seen.
            // Later calls, and any entries sharing that id, reuse the same Bitmap. A null decode
            // result is not stored, so a failed decode is tried again on the next call.
            Bitmap thumbnail = thumbnails.computeIfAbsent(entry.thumbnail, id -> BitmapFactory.decodeResource(context.getResources(), id));
            // Every wallpaper starts with its three boolean flags false, target NOT_SET, an empty
            // FilterConfig and a fresh DownloadStatus. The display strings come from the context's
            // current resources.
            Wallpaper wallpaper = new Wallpaper(context.getString(entry.title), SERVICE_PACKAGE + entry.service,
                    context.getString(entry.module), thumbnail, false, false, false, WallpaperTarget.NOT_SET,
                    new FilterConfig(), new DownloadStatus());
            // The config tested is the fresh default one built above. The outcome therefore
            // depends only on the matchers and how DeviceFilter treats a default FilterConfig.
            if (deviceFilter.test(wallpaper.filterConfig)) {
                wallpapers.add(wallpaper);
            }
        }
        return wallpapers;
    }

    /** Every wallpaper of the catalogue comes in a module. */
    public List<Wallpaper> getModuleWallpapers() {
        // Returns a new list on each call, built by the same filtering.
        return getWallpapers();
    }

    public void setInstalled(Wallpaper wallpaper, boolean installed) {
        // The key is the module string, so two wallpapers with the same module share one flag.
        // apply() returns at once and writes to disk in the background.
        SharedPreferences preferences = context.getSharedPreferences("installed_wallpapers", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(wallpaper.module, installed).apply();
    }

    /**
     * Holds only resource ids and a class simple name. They are resolved in getWallpapers, so the
     * static table needs no Context.
     */
    private static final class Entry {
        final int title;
        final int thumbnail;
        final int module;
        final String service;

        Entry(int title, int thumbnail, int module, String service) {
            this.title = title;
            this.thumbnail = thumbnail;
            this.module = module;
            this.service = service;
        }
    }
}
