/*
 * Binds a layout whose root is a CoordinatorLayout holding an app bar and a toolbar, and exposes
 * those two views through AppBarBaseBinding. The constructor maps the view tree once, attaches
 * itself to the root and schedules a first pass. Nothing is data-bound, so the binding state is
 * just mDirtyFlags: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;

import layoutbinding.AppBarBaseBinding;

public final class AppBarBinding extends AppBarBaseBinding {

    /**
     * Gives each view id its slot in the array mapBindings returns: the app bar goes to slot 1,
     * the toolbar to slot 2, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public AppBarBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private AppBarBinding(final View root, final Object[] bindings) {
        super(null, root, (AppBarLayout) bindings[1], (Toolbar) bindings[2]);
        // initialize components
        ((CoordinatorLayout) bindings[0]).setTag(null);
        mDirtyFlags = -1L;
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // again from that view.
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
