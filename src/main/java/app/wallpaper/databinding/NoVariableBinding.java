/*
 * Gives subclasses every ViewDataBinding hook as a no-op. It passes 0 local field slots to the
 * base constructor, so no observables are tracked.
 */
package app.wallpaper.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * A binding whose layout declares no variables: views are looked up once, nothing is bound and
 * nothing is ever pending.
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    protected NoVariableBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void executeBindings() { }

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() { }

    /**
     * Reports every variable as accepted, yet discards it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
