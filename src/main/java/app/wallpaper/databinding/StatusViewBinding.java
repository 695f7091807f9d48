/*
 * Abstract binding for the status view layout that exposes its title text and icon image, both set
 * once by the constructor after the shared arguments go to ViewDataBinding.
 */
package app.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusViewBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public StatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }
}
