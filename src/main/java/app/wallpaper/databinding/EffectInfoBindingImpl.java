/*
 * Concrete binding for the effect info layout: it maps two views, the root and the info button,
 * and keeps only the root as a field. Its dirty flag is its only state; invalidateAll sets it and
 * executeBindings clears it, with nothing bound in between.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

public class EffectInfoBindingImpl extends EffectInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The info button lands in slot 1, which the private constructor casts to ImageButton.
    sViewsWithIds.put(R.id.effect_info_button, 1);
  }

  public final ConstraintLayout mboundView0;

  /**
   * -1 marks every bit dirty until the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public EffectInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private EffectInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock means a concurrent invalidateAll either lands before this reset or
    // leaves the flag set for the next pass.
    synchronized(this) {
      mDirtyFlags = 0;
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
