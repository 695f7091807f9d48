/*
 * Turns an inflated layout's resource id into its generated ViewDataBinding. A static
 * SparseIntArray maps each known R.layout id to a small switch key. getDataBinder looks up that
 * key, requires a tag on the root view, checks the tag against the exact string for the layout,
 * and then builds the matching binding class. Layouts missing from the table yield null.
 * collectDependencies adds the base-adapters mapper alongside this one. The array overload,
 * getLayoutId and convertBrIdToString only ever give null or 0.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.motorola.livewallpaper3.R;

import app.wallpaper.databinding.ActivityCustomizationBinding;
import app.wallpaper.databinding.ActivityCustomizationV5Binding;
import app.wallpaper.databinding.ActivityCustomizationWatercolorBinding;
import app.wallpaper.databinding.ActivityPreviewBinding;
import app.wallpaper.databinding.ActivityWallpaperMenuBinding;
import app.wallpaper.databinding.CroppablePreviewBindingImpl;
import app.wallpaper.databinding.EffectButtonBindingImpl;
import app.wallpaper.databinding.EffectInfoBindingImpl;
import app.wallpaper.databinding.EffectSwayHintBindingImpl;
import app.wallpaper.databinding.StatusViewBindingImpl;
import app.wallpaper.databinding.WallpaperListBindingImpl;
import app.wallpaper.databinding.WallpaperThumbnailBinding;
import app.wallpaper.databinding.WallpaperTileAvailableBindingImpl;
import app.wallpaper.databinding.WatercolorButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * These are switch keys, not resource ids. Keep them distinct and above zero, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as an unknown
     * layout.
     */
    private static final int LAYOUT_ACTIVITYCUSTOMIZATION = 1;
    private static final int LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR = 2;
    private static final int LAYOUT_ACTIVITYPREVIEW = 3;
    private static final int LAYOUT_ACTIVITYWALLPAPERMENU = 4;
    private static final int LAYOUT_ACTIVITYWALLPAPERMENUDOWNGRADE = 5;
    private static final int LAYOUT_EFFECTBUTTON = 6;
    private static final int LAYOUT_EFFECTINFOBUTTON = 7;
    private static final int LAYOUT_EFFECTSWAYHINT = 8;
    private static final int LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW = 9;
    private static final int LAYOUT_WALLPAPERTILE = 10;
    private static final int LAYOUT_WALLPAPERTILEAVAILABLE = 11;
    private static final int LAYOUT_WALLPAPERTILEINSTALLED = 12;
    private static final int LAYOUT_WATERCOLORBUTTON = 13;
    private static final int LAYOUT_ACTIVITYCUSTOMIZATIONV5 = 14;
    /**
     * Keyed by generated R.layout ids, with the switch keys above as values. A second put with the
     * same layout id would replace the first entry rather than add one.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 14 matches the entries below. A new layout needs a put here, a constant above
        // and a case in getDataBinder.
        layoutIds = new SparseIntArray(14);
        // Each put pairs one layout with one key. Pairing two layouts with the same key would send
        // both to one case, and that case's tag check would then reject one of them.
        layoutIds.put(R.layout.activity_customization, LAYOUT_ACTIVITYCUSTOMIZATION);
        layoutIds.put(R.layout.activity_customization_watercolor, LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR);
        layoutIds.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        layoutIds.put(R.layout.activity_wallpaper_menu, LAYOUT_ACTIVITYWALLPAPERMENU);
        layoutIds.put(R.layout.activity_wallpaper_menu_downgrade, LAYOUT_ACTIVITYWALLPAPERMENUDOWNGRADE);
        layoutIds.put(R.layout.effect_button, LAYOUT_EFFECTBUTTON);
        layoutIds.put(R.layout.effect_info_button, LAYOUT_EFFECTINFOBUTTON);
        layoutIds.put(R.layout.effect_sway_hint, LAYOUT_EFFECTSWAYHINT);
        layoutIds.put(R.layout.fragment_croppable_wallpaper_preview, LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW);
        layoutIds.put(R.layout.wallpaper_tile, LAYOUT_WALLPAPERTILE);
        layoutIds.put(R.layout.wallpaper_tile_available, LAYOUT_WALLPAPERTILEAVAILABLE);
        layoutIds.put(R.layout.wallpaper_tile_installed, LAYOUT_WALLPAPERTILEINSTALLED);
        layoutIds.put(R.layout.watercolor_button, LAYOUT_WATERCOLORBUTTON);
        layoutIds.put(R.layout.activity_customization_v5, LAYOUT_ACTIVITYCUSTOMIZATIONV5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new one-element list and a new DataBinderMapperImpl are created on every call. The
        // capacity of 1 matches that single entry.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id not in the table reads as 0. For example, R.layout.effect_button gives 6 and
        // reaches the LAYOUT_EFFECTBUTTON case, while any unlisted layout gives 0, skips the block
        // and returns null.
        int layoutKey = layoutIds.get(layoutId);
        if (layoutKey > 0) {
            // The tag is read only after the layout is known to be mapped, so views from unmapped
            // layouts never need a tag.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every key from 1 to 14 has a case, and each case either returns a binding or throws.
            // The switch therefore never falls through to the final return.
            switch (layoutKey) {
                case LAYOUT_ACTIVITYCUSTOMIZATION: {
                    // The match must be exact, including the "_0" suffix. For example, a tag of
                    // "layout/activity_customization_1" fails here and throws.
                    if ("layout/activity_customization_0".equals(tag)) {
                        return new ActivityCustomizationBinding(bindingComponent, view);
                    }
                    // The message names the expected layout and the tag actually received, so a
                    // mismatched inflation shows up at once.
                    throw new IllegalArgumentException("The tag for activity_customization is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR: {
                    if ("layout/activity_customization_watercolor_0".equals(tag)) {
                        return new ActivityCustomizationWatercolorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_customization_watercolor is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPREVIEW: {
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new ActivityPreviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWALLPAPERMENU: {
                    if ("layout/activity_wallpaper_menu_0".equals(tag)) {
                        return new ActivityWallpaperMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallpaper_menu is invalid. Received: " + tag);
                }
                // In this case and several below, the binding class name does not follow the
                // layout name. Check this mapping before renaming either side.
                case LAYOUT_ACTIVITYWALLPAPERMENUDOWNGRADE: {
                    if ("layout/activity_wallpaper_menu_downgrade_0".equals(tag)) {
                        return new WallpaperListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallpaper_menu_downgrade is invalid. Received: " + tag);
                }
                case  LAYOUT_EFFECTBUTTON: {
                    if ("layout/effect_button_0".equals(tag)) {
                        return new EffectButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for effect_button is invalid. Received: " + tag);
                }
                case  LAYOUT_EFFECTINFOBUTTON: {
                    if ("layout/effect_info_button_0".equals(tag)) {
                        return new EffectInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for effect_info_button is invalid. Received: " + tag);
                }
                case  LAYOUT_EFFECTSWAYHINT: {
                    if ("layout/effect_sway_hint_0".equals(tag)) {
                        return new EffectSwayHintBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for effect_sway_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW: {
                    if ("layout/fragment_croppable_wallpaper_preview_0".equals(tag)) {
                        return new CroppablePreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_croppable_wallpaper_preview is invalid. Received: " + tag);
                }
                // Layout wallpaper_tile is paired with StatusViewBindingImpl, not with a class
                // named after the tile.
                case  LAYOUT_WALLPAPERTILE: {
                    if ("layout/wallpaper_tile_0".equals(tag)) {
                        return new StatusViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_tile is invalid. Received: " + tag);
                }
                case  LAYOUT_WALLPAPERTILEAVAILABLE: {
                    if ("layout/wallpaper_tile_available_0".equals(tag)) {
                        return new WallpaperTileAvailableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_tile_available is invalid. Received: " + tag);
                }
                // Layout wallpaper_tile_installed builds WallpaperThumbnailBinding.
                case  LAYOUT_WALLPAPERTILEINSTALLED: {
                    if ("layout/wallpaper_tile_installed_0".equals(tag)) {
                        return new WallpaperThumbnailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_tile_installed is invalid. Received: " + tag);
                }
                case  LAYOUT_WATERCOLORBUTTON: {
                    if ("layout/watercolor_button_0".equals(tag)) {
                        return new WatercolorButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for watercolor_button is invalid. Received: " + tag);
                }
                // Key 14 was added after watercolor_button's 13, which is why it sits last in the
                // switch rather than next to the other customization layouts.
                case LAYOUT_ACTIVITYCUSTOMIZATIONV5: {
                    if ("layout/activity_customization_v5_0".equals(tag)) {
                        return new ActivityCustomizationV5Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_customization_v5 is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds. Null tells the caller that this
        // mapper has no binding for that layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is always present.
        if (views == null || views.length == 0) {
            return null;
        }
        int layoutKey = layoutIds.get(layoutId);
        if (layoutKey > 0) {
            // Only the first view's tag is checked, and only for mapped layouts. A missing tag
            // throws; otherwise the method goes on to return null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload never builds a binding.
        return null;
    }

    /** Layouts are looked up by id only; no binding asks for one by its tag. */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, null included.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId.
        return null;
    }
}
