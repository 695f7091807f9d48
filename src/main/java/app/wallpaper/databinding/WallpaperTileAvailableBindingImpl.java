/*
 * Concrete binding for an available-wallpaper tile that turns the bound Wallpaper's download state
 * into icon visibility. setWallpaper stores the wallpaper, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. Either bit runs one block on rebind. That block reads the status,
 * title and thumbnail. It then shows the animation, the available icon or the error icon, and
 * makes the progress bar indeterminate while the download is scheduled. Finally it sets the
 * thumbnail bitmap and its content description.
 */
package app.wallpaper.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bundle.install.ModuleStatus;
import app.util.BindingAdapters;
import app.wallpaper.DownloadStatus;
import app.wallpaper.Wallpaper;

import com.motorola.livewallpaper3.R;

public class WallpaperTileAvailableBindingImpl extends WallpaperTileAvailableBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wallpaper_thumbnail_card_container, 6);
    sViewsWithIds.put(R.id.wallpaper_thumbnail_card, 7);
    // The card container, the card and the download icon are found by id in slots 6, 7 and 8;
    // slots 0 to 5 come from layout tags.
    sViewsWithIds.put(R.id.download_icon, 8);
  }

  public final ConstraintLayout root;

  /**
   * Tag-mapped from slot 4; shown when the state is AVAILABLE or CANCELED.
   */
  public final ImageView availableIcon;

  /**
   * Tag-mapped from slot 5; shown only for ERROR.
   */
  public final ImageView errorIcon;

  public long mDirtyFlags = -1L;

  public WallpaperTileAvailableBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private WallpaperTileAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (com.airbnb.lottie.LottieAnimationView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (android.widget.ProgressBar) bindings[2]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
      , (com.google.android.material.card.MaterialCardView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      );
    this.statusAnimation.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.availableIcon = (android.widget.ImageView) bindings[4];
    this.availableIcon.setTag(null);
    this.errorIcon = (android.widget.ImageView) bindings[5];
    this.errorIcon.setTag(null);
    this.progressBar.setTag(null);
    this.thumbnail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Wallpaper wallpaper = mWallpaper;

    if ((dirtyFlags & 0x3L) != 0) {
      DownloadStatus wallpaperDownloadStatus = null;
      String wallpaperTitle = null;
      Bitmap wallpaperThumbnail = null;
      ModuleStatus wallpaperState = null;
      // A null wallpaper leaves the title, thumbnail and state null, so all three status views are
      // hidden.
      if (wallpaper != null) {
        wallpaperDownloadStatus = wallpaper.downloadStatus;
        wallpaperTitle = wallpaper.title;
        wallpaperThumbnail = wallpaper.thumbnail;
      }
      if (wallpaperDownloadStatus != null) {
        wallpaperState = wallpaperDownloadStatus.state;
      }
      // Formats the title into the description string resource that is applied to the thumbnail
      // for accessibility.
      String thumbnailContentDescription = this.thumbnail.getResources()
          .getString(R.string.available_wallpaper_description, wallpaperTitle);

      boolean wallpaperStateScheduled = wallpaperState == ModuleStatus.SCHEDULED;
      boolean wallpaperStateError = wallpaperState == ModuleStatus.ERROR;
      // The animation runs while a download is scheduled or in progress
      boolean wallpaperIsLoading = wallpaperStateScheduled || wallpaperState == ModuleStatus.DOWNLOADING;
      // For example, DOWNLOADING shows only the animation with a determinate progress bar, while
      // SCHEDULED shows the animation and also makes the bar indeterminate.
      boolean wallpaperAvailableOrCanceled = wallpaperState == ModuleStatus.AVAILABLE
          || wallpaperState == ModuleStatus.CANCELED;

      this.statusAnimation.setVisibility(wallpaperIsLoading ? View.VISIBLE : View.GONE);
      this.availableIcon.setVisibility(wallpaperAvailableOrCanceled ? View.VISIBLE : View.GONE);
      this.errorIcon.setVisibility(wallpaperStateError ? View.VISIBLE : View.GONE);
      this.progressBar.setIndeterminate(wallpaperStateScheduled);
      BindingAdapters.setThumbnail(this.thumbnail, wallpaperThumbnail);
      // setContentDescription exists from SDK level 4, so builds below that level skip it.
      if (getBuildSdkInt() >= 4) {
        this.thumbnail.setContentDescription(thumbnailContentDescription);
      }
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
        // Full invalidation uses bit 0x2; both it and setWallpaper's 0x1 fall within the 0x3 mask
        // tested on rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 4, the wallpaper, is accepted; other ids return false.
    if (4 == variableId) {
      setWallpaper((Wallpaper) variable);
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

  public void setWallpaper(Wallpaper wallpaper) {
    this.mWallpaper = wallpaper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property 4 observers, then schedules the rebind that reads the new wallpaper.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
}
