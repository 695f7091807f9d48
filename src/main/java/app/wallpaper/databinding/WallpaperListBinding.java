/*
 * Abstract binding for the wallpaper list screen: it exposes the scroll view, both recycler lists,
 * the add button and the installed title layout, and it holds three bound variables: the available
 * list, the installed wallpaper list and the list view model. The getters read those fields
 * directly, and the setters are abstract so that the concrete binding can mark the matching dirty
 * bits and schedule a rebind.
 */
package app.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.Wallpaper;
import app.watercolor.viewmodel.WallpaperListViewModel;

import java.util.List;

public abstract class WallpaperListBinding extends ViewDataBinding {
  public final RecyclerView installedList;

  public final ImageView addButton;

  public final RecyclerView availableList;

  public final NestedScrollView scrollView;

  public final ConstraintLayout installedTitleLayout;

  /**
   * Read by executeBindings to toggle the available list and the empty-state layout; null counts
   * as not empty there.
   */
  public List<Wallpaper> mAvailableWallpapers;

  /**
   * Drives the visibility of the installed title layout; a null or empty list hides it.
   */
  public List<Wallpaper> mInstalledWallpapers;

  public WallpaperListViewModel mViewModel;

  public WallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, RecyclerView availableList, ImageView addButton,
      RecyclerView installedList, ConstraintLayout installedTitleLayout,
      ImageView noWallpapersIcon, TextView noWallpapersInfo, TextView textAvailableWallpapersTitle,
      TextView textInstalledWallpapersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installedList = installedList;
    this.addButton = addButton;
    this.availableList = availableList;
    this.scrollView = scrollView;
    this.installedTitleLayout = installedTitleLayout;
  }

  public List<Wallpaper> getAvailableWallpapers() { return mAvailableWallpapers; }

  public List<Wallpaper> getInstalledWallpapers() { return mInstalledWallpapers; }

  public WallpaperListViewModel getViewModel() { return mViewModel; }

  public abstract void setAvailableWallpapers(List<Wallpaper> availableWallpapers);

  public abstract void setInstalledWallpapers(List<Wallpaper> installedWallpapers);

  public abstract void setViewModel(WallpaperListViewModel viewModel);

}
