/*
 * Abstract binding for a tile of a downloadable wallpaper: it exposes the status animation, the
 * download icon container, the progress bar and the thumbnail, and it holds the bound Wallpaper.
 * It inflates its layout unattached through inflateInternal with the default binding component.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wallpaper.Wallpaper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.livewallpaper3.R;

public abstract class WallpaperTileAvailableBinding extends ViewDataBinding {
  public final LottieAnimationView statusAnimation;

  public final ConstraintLayout downloadIcon;

  public final ProgressBar progressBar;

  public final ShapeableImageView thumbnail;

  /**
   * Set through the abstract setWallpaper; the concrete binding reads its download status, title
   * and thumbnail on rebind.
   */
  public Wallpaper mWallpaper;

  public WallpaperTileAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView statusAnimation, ConstraintLayout downloadIcon, ProgressBar progressBar,
      ShapeableImageView thumbnail, MaterialCardView wallpaperThumbnailCard,
      ConstraintLayout wallpaperThumbnailCardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusAnimation = statusAnimation;
    this.downloadIcon = downloadIcon;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
  }

  public abstract void setWallpaper(Wallpaper wallpaper);

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root to a
   * container.
   */
  public static WallpaperTileAvailableBinding inflate(LayoutInflater inflater) {
    return (WallpaperTileAvailableBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.wallpaper_tile_available, null, false, DataBindingUtil.getDefaultComponent());
  }

}
