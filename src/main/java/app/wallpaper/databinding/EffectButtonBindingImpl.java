/*
 * Concrete binding for the effect button layout: it maps the inflated views into a three-slot
 * array, hands the icon and the name to the base class and keeps the root layout. Rebinds only
 * clear the dirty flag, because no expressions are bound.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

public class EffectButtonBindingImpl extends EffectButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.effect_icon, 1);
    // Slots 1 and 2 take the icon and the name; slot 0 is the root, found by its layout tag.
    sViewsWithIds.put(R.id.effect_name, 2);
  }

  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public EffectButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EffectButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that executeBindings and invalidateAll use to write it.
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
