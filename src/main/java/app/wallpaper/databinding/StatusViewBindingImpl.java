/*
 * Concrete binding for the status view layout: it maps three tagged views with no id map, keeps
 * the root, and on each rebind empties the title and clears the icon thumbnail. invalidateAll sets
 * bit 0x2, and executeBindings runs the reset whenever bit 0x1 or 0x2 is set.
 */
package app.wallpaper.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;

public class StatusViewBindingImpl extends StatusViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public StatusViewBindingImpl(DataBindingComponent bindingComponent, View root) {
      // A null id map means every slot is filled from layout tags: root in 0, icon in 1, title in
      // 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }
  private StatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The title and icon carry binding tags too; clearing them keeps later tag lookups from
    // matching these views.
    this.titleView.setTag(null);
    this.iconView.setTag(null);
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
    // After the constructor's invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
    // first rebind runs this block.
    if ((dirtyFlags & 0x3L) != 0) {
        java.lang.CharSequence titleViewText = this.titleView.getText();
        // Clear the title unless it is already empty
        if (titleViewText != null && titleViewText.length() != 0) {
            this.titleView.setText(null);
        }
        BindingAdapters.setThumbnail(this.iconView, (android.graphics.Bitmap) null);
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
        mDirtyFlags = 0x2L;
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
