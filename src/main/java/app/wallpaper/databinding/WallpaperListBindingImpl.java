/*
 * Concrete binding for the wallpaper list screen. Each setter stores its value, ORs in a dirty bit
 * (0x1 available, 0x2 installed, 0x4 view model) and requests a rebind, while invalidateAll sets
 * 0x8. executeBindings snapshots and clears the flags under the lock, then shows either the
 * available list or the empty layout and shows the installed title only when that list has items.
 * On full invalidation it also attaches the add button's click listener, which is built with this
 * binding as its WallpaperListCallback and id 1.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickListener;
import app.util.BindingAdapters;
import app.wallpaper.Wallpaper;
import app.watercolor.viewmodel.WallpaperListViewModel;

import com.motorola.livewallpaper3.R;

import java.util.List;

public class WallpaperListBindingImpl extends WallpaperListBinding implements ClickListener.WallpaperListCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_installed_wallpapers_title, 5);
    sViewsWithIds.put(R.id.installed_wallpapers_list_view, 6);
    sViewsWithIds.put(R.id.text_available_wallpapers_title, 7);
    sViewsWithIds.put(R.id.no_wallpapers_icon, 8);
    // Slots 1 to 4 (installed title layout, add button, available list, empty-state layout) are
    // found by layout tag rather than by id; slot 0 is the scroll view root.
    sViewsWithIds.put(R.id.no_wallpapers_info, 9);
  }

  /**
   * Forwards add-button clicks to this binding as callback id 1; assigned once in the constructor.
   */
  public final android.view.View.OnClickListener mCallback3;

  public final ConstraintLayout noWallpapersLayout;

  public long mDirtyFlags = -1L;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<Wallpaper> availableWallpapers = mAvailableWallpapers;
    List<Wallpaper> installedWallpapers = mInstalledWallpapers;
    boolean availableWallpapersEmpty = false;
    boolean availableWallpapersNotEmpty = false;
    boolean installedWallpapersNotEmpty = false;

    // 0x9 covers the available-list bit and the full-invalidate bit.
    if ((dirtyFlags & 0x9L) != 0) {
      // A missing list counts as not empty
      if (availableWallpapers != null) {
        availableWallpapersEmpty = availableWallpapers.isEmpty();
      }
      // With a null list, empty stays false and not-empty becomes true, so the list view stays
      // visible and the empty layout stays hidden.
      availableWallpapersNotEmpty = !availableWallpapersEmpty;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // 0xa is the installed bit plus full invalidate; a null list counts as size 0, so an empty
      // or null list gives false and hides the title.
      installedWallpapersNotEmpty = (installedWallpapers != null ? installedWallpapers.size() : 0) != 0;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      BindingAdapters.setVisible(this.availableList, availableWallpapersNotEmpty);
      BindingAdapters.setVisible(this.noWallpapersLayout, availableWallpapersEmpty);
    }
    // The listener is attached only on full invalidation, which the constructor triggers once.
    if ((dirtyFlags & 0x8L) != 0) {
      this.addButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      BindingAdapters.setVisible(this.installedTitleLayout, installedWallpapersNotEmpty);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x8, yet both the 0x9 and the 0xa masks include it, so a full invalidate
        // recomputes every visibility.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable ids 1, 2 and 3 map to the available list, the installed list and the view model;
    // any other id returns false.
    if (1 == variableId) {
      setAvailableWallpapers((List<app.wallpaper.Wallpaper>) variable);
    }
    else if (2 == variableId) {
      setInstalledWallpapers((List<app.wallpaper.Wallpaper>) variable);
    }
    else if (3 == variableId) {
      setViewModel((WallpaperListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setAvailableWallpapers(List<app.wallpaper.Wallpaper> availableWallpapers) {
    this.mAvailableWallpapers = availableWallpapers;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property 1 observers before scheduling the rebind that picks up bit 0x1.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setInstalledWallpapers(List<app.wallpaper.Wallpaper> installedWallpapers) {
    this.mInstalledWallpapers = installedWallpapers;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setViewModel(WallpaperListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public WallpaperListBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private WallpaperListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.core.widget.NestedScrollView) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[5]
      );
    this.addButton.setTag(null);
    this.availableList.setTag(null);
    this.scrollView.setTag(null);
    this.installedTitleLayout.setTag(null);
    this.noWallpapersLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.noWallpapersLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new app.ui.click.ClickListener(this, 1);
    invalidateAll();
  }

}
