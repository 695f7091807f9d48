/*
 * Abstract binding for a tile of an installed wallpaper: it exposes the delete check and uncheck
 * buttons, the customize and remove icons, the root layout and the thumbnail, and it holds the
 * bound Wallpaper. Its inflate method builds the layout with no parent and leaves it unattached,
 * using inflateInternal with the default binding component.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wallpaper.Wallpaper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.livewallpaper3.R;

public abstract class WallpaperTileInstalledBinding extends ViewDataBinding {
  public final ImageView uncheckDeleteButton;

  public final ImageView customizeIcon;

  public final ConstraintLayout rootLayout;

  public final ImageView removeIcon;

  public final ImageView checkDeleteButton;

  public final ShapeableImageView thumbnail;

  /**
   * Supplied through the abstract setWallpaper, which concrete bindings implement.
   */
  public Wallpaper mWallpaper;

  public WallpaperTileInstalledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView uncheckDeleteButton, ImageView customizeIcon, ConstraintLayout rootLayout,
      ImageView removeIcon, ImageView checkDeleteButton, ShapeableImageView thumbnail,
      MaterialCardView thumbnailCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uncheckDeleteButton = uncheckDeleteButton;
    this.customizeIcon = customizeIcon;
    this.rootLayout = rootLayout;
    this.removeIcon = removeIcon;
    this.checkDeleteButton = checkDeleteButton;
    this.thumbnail = thumbnail;
  }

  public abstract void setWallpaper(Wallpaper wallpaper);

  /**
   * The returned root is not attached to any parent, so the caller must place it in one.
   */
  public static WallpaperTileInstalledBinding inflate(LayoutInflater inflater) {
    return (WallpaperTileInstalledBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.wallpaper_tile_installed, null, false, DataBindingUtil.getDefaultComponent());
  }

}
