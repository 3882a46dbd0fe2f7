/*
 * Binds the home layout. mapBindings fills six slots: the root at 0 and the five views with ids at
 * 1 to 5. Slots 1 to 4 go to the base class as they are, while slot 5 is turned into an
 * ActivityHomeAdFrameBinding. The constructor leaves the binding dirty until executeBindings
 * clears it, and nothing else is bound.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_home. The included ad frame's root (slot 5) is bound on its own through its
 * layout tag. No variables are bound.
 */
public final class ActivityHomeBindingImpl extends ActivityHomeBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number given to each id is its slot in the array returned by mapBindings, so the
        // casts in the private constructor must match this order.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.contentFrame, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
        sViewsWithIds.put(R.id.includedLayout, 5);
    }

    public ActivityHomeBindingImpl(final View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(final View root, final Object[] bindings) {
        // DataBindingUtil.bind reads the layout tag on the included root to choose its binding
        // class, so that view is passed as a plain View and cast by the generic type.
        super(null, root, (AppBarLayout) bindings[1], (Toolbar) bindings[2], (FrameLayout) bindings[3],
                (FrameLayout) bindings[4], DataBindingUtil.<ActivityHomeAdFrameBinding>bind((View) bindings[5]));
        ((CoordinatorLayout) bindings[0]).setTag(null);
        mDirtyFlags = -1L;
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings runs, and true again after each
        // invalidateAll.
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
