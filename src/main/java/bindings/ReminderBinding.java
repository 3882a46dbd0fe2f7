/*
 * Shared binding for the reminder layouts, where the root is the only view. The constructor clears
 * the root's tag, stores the binding on it and requests a rebind. Subclasses add only a
 * constructor. Every method here just tracks one dirty flag: 1 after invalidateAll and 0 after
 * executeBindings.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a reminder layout: a root with no bound views and no variables.
 */
public abstract class ReminderBinding extends ViewDataBinding {

    public long mDirtyFlags;

    public ReminderBinding(final View root) {
        super((DataBindingComponent) null, root, 0);
        root.setTag(null);
        mDirtyFlags = -1L;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false, so no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
