/*
 * Binds the ad frame layout. The constructor maps the root and the two views with ids into an
 * array, passes the views to the base class, marks the binding dirty and requests a rebind. With
 * no variables, executeBindings only clears the dirty flags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.belnotec.bracemate.R;

import ads.AdFrameView;

/**
 * Binds the default variant of activity_home_ad_frame. No variables are bound.
 */
public class ActivityHomeAdFrameBindingImpl extends ActivityHomeAdFrameBinding {

    static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root, slot 1 the banner and slot 2 the loading view,
        // which is why mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    public ActivityHomeAdFrameBindingImpl(final View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ActivityHomeAdFrameBindingImpl(final View root, final Object[] bindings) {
        super(null, root, (AdFrameView) bindings[1], (AdFrameView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // -1 marks every flag dirty until invalidateAll narrows it to the single flag 1.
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
        // There is nothing to bind, so this only resets the flag and hasPendingBindings turns
        // false.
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
