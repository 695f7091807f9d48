/*
 * Abstract binding for the sway hint layout; it takes its Lottie animation view, confirm button
 * and hint text in the constructor and passes the shared binding arguments to ViewDataBinding.
 */
package app.wallpaper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class EffectSwayHintBinding extends ViewDataBinding {
  public EffectSwayHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, Button effectSwayHintConfirm, TextView effectSwayHintText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
