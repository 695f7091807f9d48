/*
 * Concrete binding for the watercolor button layout with no bound variables. It maps the root,
 * icon and name views, then tracks only whether a binding pass is still pending.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.motorola.livewallpaper3.R;

public class WatercolorButtonBindingImpl extends WatercolorButtonBinding {

    public final ConstraintLayout rootLayout;
    public static final SparseIntArray VIEW_INDEX_MAP =
        new SparseIntArray();
    static {
        // Icon and name go to slots 1 and 2 of the three-slot array mapBindings fills; slot 0 is
        // the root ConstraintLayout cast below.
        VIEW_INDEX_MAP.put(R.id.watercolor_icon, 1);
        VIEW_INDEX_MAP.put(R.id.watercolor_name, 2);
    }

    public long dirtyFlags = -1L;

    public WatercolorButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3/*numBindings*/, null, VIEW_INDEX_MAP));
    }

    private WatercolorButtonBindingImpl(
        DataBindingComponent bindingComponent, 
        View view,
        Object[] objects
    ) {

        super(
            bindingComponent, 
            view,
            0,
            (ImageButton)objects[1],
            (TextView)objects[2]);

        // rootLayout's tag is cleared after it is mapped, and setRootTag links the root view to
        // this binding.
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // invalidate all bindings
        synchronized (this) {
            // 1L marks the binding dirty, so hasPendingBindings returns true until the first
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flags, and hasPendingBindings
            // then returns false until invalidateAll sets them again.
            this.dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
