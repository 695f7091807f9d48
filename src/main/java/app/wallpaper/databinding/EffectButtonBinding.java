/*
 * Abstract binding for the effect button layout that holds its icon button and name label and
 * inflates that layout through ViewDataBinding.inflateInternal with the default binding component,
 * optionally attaching it to the given parent.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

public abstract class EffectButtonBinding extends ViewDataBinding {
  public final ImageButton effectIcon;

  public final TextView effectName;

  public EffectButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton effectIcon, TextView effectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectIcon = effectIcon;
    this.effectName = effectName;
  }

  public static EffectButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The cast relies on the layout's binding being an EffectButtonBinding; with attachToRoot
    // false, adding the view to a parent is left to the caller.
    return (EffectButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.effect_button, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

}
