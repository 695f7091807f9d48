/*
 * Abstract binding for the effect info layout; its constructor passes the binding component, root
 * view and local field count on to ViewDataBinding.
 */
package app.wallpaper.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class EffectInfoBinding extends ViewDataBinding {
  public EffectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton effectInfoButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
