/*
 * Resolves this module's 22 data-binding layouts to their generated binding classes. A static
 * table, filled once at class load, maps each R.layout id to a local constant from 1 to 22.
 * getDataBinder turns the layout id into that constant, insists on a root tag, and builds the
 * binding whose expected tag string matches, throwing when the tag does not match. An id not in
 * the table yields null, which leaves the lookup to other mappers, and collectDependencies names
 * one further mapper for the caller to register. The multi-view overload only validates the first
 * view's tag, and the tag and BR lookups answer 0 or null for every input.
 */
package com.motorola.livewallpaper3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.Messages;

import binding.ActivityCustomizationV5Binding;
import binding.ActivityCustomizationV5WatercolorBinding;
import binding.ActivityCustomizationWatercolorBinding;
import binding.ActivityPreviewV5Binding;
import binding.ActivityWallpaperV5MenuBinding;
import binding.EffectButtonBinding;
import binding.EffectButtonV5Binding;
import binding.EffectInfoButtonBinding;
import binding.EffectSwayHintBinding;
import binding.FragmentCategoryBinding;
import binding.FragmentCategoryV5Binding;
import binding.FragmentCroppableWallpaperPreviewBinding;
import binding.WallpaperTileBinding;
import binding.WallpaperTileAvailableBinding;
import binding.WallpaperTileAvailableDowngradeBinding;
import binding.WallpaperTileInstalledBinding;
import binding.WallpaperTileInstalledDowngradeBinding;
import binding.WallpaperTileV5AvailableBinding;
import binding.WallpaperTileV5InstalledBinding;
import binding.WallpaperV5TileBinding;
import binding.WatercolorButtonBinding;
import binding.WatercolorV5ButtonBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids are dense from 1 to 22 and must stay above 0, because getDataBinder reads 0, the
   * SparseIntArray default for a missing key, as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMIZATIONV5 = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMIZATIONV5WATERCOLOR = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR = 3;

  private static final int LAYOUT_ACTIVITYPREVIEWV5 = 4;

  private static final int LAYOUT_ACTIVITYWALLPAPERV5MENU = 5;

  private static final int LAYOUT_EFFECTBUTTON = 6;

  private static final int LAYOUT_EFFECTBUTTONV5 = 7;

  private static final int LAYOUT_EFFECTINFOBUTTON = 8;

  private static final int LAYOUT_EFFECTSWAYHINT = 9;

  private static final int LAYOUT_FRAGMENTCATEGORY = 10;

  private static final int LAYOUT_FRAGMENTCATEGORYV5 = 11;

  private static final int LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW = 12;

  private static final int LAYOUT_WALLPAPERTILE = 13;

  private static final int LAYOUT_WALLPAPERTILEAVAILABLE = 14;

  private static final int LAYOUT_WALLPAPERTILEAVAILABLEDOWNGRADE = 15;

  private static final int LAYOUT_WALLPAPERTILEINSTALLED = 16;

  private static final int LAYOUT_WALLPAPERTILEINSTALLEDDOWNGRADE = 17;

  private static final int LAYOUT_WALLPAPERTILEV5AVAILABLE = 18;

  private static final int LAYOUT_WALLPAPERTILEV5INSTALLED = 19;

  private static final int LAYOUT_WALLPAPERV5TILE = 20;

  private static final int LAYOUT_WATERCOLORBUTTON = 21;

  /**
   * Adding a layout takes three matching edits: a new constant, a put in the static block and a
   * switch case. With the first two but no case, the switch falls through and the method returns
   * null. A case without a put is never reached.
   */
  private static final int LAYOUT_WATERCOLORV5BUTTON = 22;

  /**
   * Keys are framework R.layout ids and values are the local constants above. The 22 is only an
   * initial capacity matching the puts below, and the array grows if more are added. The static
   * block fills it before any method of the class can run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each R.layout id must be distinct: putting the same key twice would keep only the later
    // local id and leave the earlier layout's case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization_v5, LAYOUT_ACTIVITYCUSTOMIZATIONV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization_v5_watercolor, LAYOUT_ACTIVITYCUSTOMIZATIONV5WATERCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization_watercolor, LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_v5, LAYOUT_ACTIVITYPREVIEWV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallpaper_v5_menu, LAYOUT_ACTIVITYWALLPAPERV5MENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_button, LAYOUT_EFFECTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_button_v5, LAYOUT_EFFECTBUTTONV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_info_button, LAYOUT_EFFECTINFOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_sway_hint, LAYOUT_EFFECTSWAYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_v5, LAYOUT_FRAGMENTCATEGORYV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_croppable_wallpaper_preview, LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile, LAYOUT_WALLPAPERTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_available, LAYOUT_WALLPAPERTILEAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_available_downgrade, LAYOUT_WALLPAPERTILEAVAILABLEDOWNGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_installed, LAYOUT_WALLPAPERTILEINSTALLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_installed_downgrade, LAYOUT_WALLPAPERTILEINSTALLEDDOWNGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_v5_available, LAYOUT_WALLPAPERTILEV5AVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_tile_v5_installed, LAYOUT_WALLPAPERTILEV5INSTALLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_v5_tile, LAYOUT_WALLPAPERV5TILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watercolor_button, LAYOUT_WATERCOLORBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watercolor_v5_button, LAYOUT_WATERCOLORV5BUTTON);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module the key is absent and get returns 0. For example,
    // R.layout.effect_button gives 6, while a foreign id gives 0, skips the whole block and ends
    // at return null so the merged mapper can ask its next mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. The null check comes before the switch, so a
      // missing tag on any of the 22 layouts fails with RuntimeException, not the
      // IllegalArgumentException the cases use for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: "layout/" plus the layout name plus "_0".
      // Calling equals on the literal means a non-String or differently spelled tag never matches,
      // and the case throws instead of returning a binding for the wrong view tree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMIZATIONV5: {
          // Trace: layoutId R.layout.activity_customization_v5 maps to local 1, and a root tagged
          // layout/activity_customization_v5_0 yields a new ActivityCustomizationV5Binding built
          // from the component and the view.
          if("layout/activity_customization_v5_0".equals(tag)) {
            return new ActivityCustomizationV5Binding(component, view);
          }
          // On a mismatch, Messages.format is handed a prefix naming the expected layout together
          // with the tag object actually received.
          throw new IllegalArgumentException(Messages.format("The tag for activity_customization_v5 is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_ACTIVITYCUSTOMIZATIONV5WATERCOLOR: {
          if("layout/activity_customization_v5_watercolor_0".equals(tag)) {
            return new ActivityCustomizationV5WatercolorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_customization_v5_watercolor is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_ACTIVITYCUSTOMIZATIONWATERCOLOR: {
          if("layout/activity_customization_watercolor_0".equals(tag)) {
            return new ActivityCustomizationWatercolorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_customization_watercolor is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_ACTIVITYPREVIEWV5: {
          if("layout/activity_preview_v5_0".equals(tag)) {
            return new ActivityPreviewV5Binding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_preview_v5 is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_ACTIVITYWALLPAPERV5MENU: {
          if("layout/activity_wallpaper_v5_menu_0".equals(tag)) {
            return new ActivityWallpaperV5MenuBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_wallpaper_v5_menu is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_EFFECTBUTTON: {
          if("layout/effect_button_0".equals(tag)) {
            return new EffectButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for effect_button is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_EFFECTBUTTONV5: {
          if("layout/effect_button_v5_0".equals(tag)) {
            return new EffectButtonV5Binding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for effect_button_v5 is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_EFFECTINFOBUTTON: {
          if("layout/effect_info_button_0".equals(tag)) {
            return new EffectInfoButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for effect_info_button is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_EFFECTSWAYHINT: {
          if("layout/effect_sway_hint_0".equals(tag)) {
            return new EffectSwayHintBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for effect_sway_hint is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for fragment_category is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_FRAGMENTCATEGORYV5: {
          if("layout/fragment_category_v5_0".equals(tag)) {
            return new FragmentCategoryV5Binding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for fragment_category_v5 is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_FRAGMENTCROPPABLEWALLPAPERPREVIEW: {
          if("layout/fragment_croppable_wallpaper_preview_0".equals(tag)) {
            return new FragmentCroppableWallpaperPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for fragment_croppable_wallpaper_preview is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILE: {
          if("layout/wallpaper_tile_0".equals(tag)) {
            return new WallpaperTileBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILEAVAILABLE: {
          if("layout/wallpaper_tile_available_0".equals(tag)) {
            return new WallpaperTileAvailableBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_available is invalid. Received: ", tag
          ));
        }
        // Downgrade variants are distinct layouts: their ids reach only their own case, and their
        // tags end in _downgrade_0. They therefore never share a binding class with the plain
        // available or installed tiles.
        case  LAYOUT_WALLPAPERTILEAVAILABLEDOWNGRADE: {
          if("layout/wallpaper_tile_available_downgrade_0".equals(tag)) {
            return new WallpaperTileAvailableDowngradeBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_available_downgrade is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILEINSTALLED: {
          if("layout/wallpaper_tile_installed_0".equals(tag)) {
            return new WallpaperTileInstalledBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_installed is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILEINSTALLEDDOWNGRADE: {
          if("layout/wallpaper_tile_installed_downgrade_0".equals(tag)) {
            return new WallpaperTileInstalledDowngradeBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_installed_downgrade is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILEV5AVAILABLE: {
          if("layout/wallpaper_tile_v5_available_0".equals(tag)) {
            return new WallpaperTileV5AvailableBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_v5_available is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WALLPAPERTILEV5INSTALLED: {
          if("layout/wallpaper_tile_v5_installed_0".equals(tag)) {
            return new WallpaperTileV5InstalledBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_tile_v5_installed is invalid. Received: ", tag
          ));
        }
        // wallpaper_tile, wallpaper_v5_tile and the wallpaper_tile_v5 layouts are separate entries
        // with separate tags. Copying a tag string between these cases would make a correctly
        // inflated view throw.
        case  LAYOUT_WALLPAPERV5TILE: {
          if("layout/wallpaper_v5_tile_0".equals(tag)) {
            return new WallpaperV5TileBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for wallpaper_v5_tile is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WATERCOLORBUTTON: {
          if("layout/watercolor_button_0".equals(tag)) {
            return new WatercolorButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for watercolor_button is invalid. Received: ", tag
          ));
        }
        case  LAYOUT_WATERCOLORV5BUTTON: {
          if("layout/watercolor_v5_button_0".equals(tag)) {
            return new WatercolorV5ButtonBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for watercolor_v5_button is invalid. Received: ", tag
          ));
        }
      }
    }
    // Reached only when the lookup gave 0, since each of the 22 local ids has a case that either
    // returns or throws.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency, the data binding library's base adapters mapper. The merged
    // mapper adds it alongside this one so that its entries are reachable too.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, so a zero-length input never causes an
    // index error.
    if(views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload: an id this module does not own skips the
    // tag check entirely and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and the other views in the array are not examined. A
      // null tag here throws exactly as in the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here binds multiple root views, so only the tag is checked.
    }
    // Every path through this overload that does not throw ends here, whether or not the layout id
    // is known.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, whatever its text, so this mapper never derives a layout id from a
    // tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every local id, so this mapper supplies no BR field name.
    return null;
  }
}
