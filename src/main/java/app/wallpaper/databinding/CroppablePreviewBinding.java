/*
 * Abstract binding for the croppable wallpaper preview layout that exposes its crop view and
 * builds a concrete binding by inflating that layout. The inflate path constructs
 * CroppablePreviewBindingImpl directly with a null binding component instead of going through
 * ViewDataBinding.inflateInternal.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.crop.DeactivableCropView;

public abstract class CroppablePreviewBinding extends ViewDataBinding {
  /**
   * Crop view that the concrete binding finds by the cropping_image id and passes in once through
   * the constructor.
   */
  public final DeactivableCropView croppingView;

  public CroppablePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeactivableCropView croppingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.croppingView = croppingView;
  }

  public static CroppablePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return new CroppablePreviewBindingImpl(null,
        inflater.inflate(R.layout.fragment_croppable_wallpaper_preview, root, attachToRoot));
  }

}
