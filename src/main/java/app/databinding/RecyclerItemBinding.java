/*
 * Concrete binding whose entire layout is a RecyclerView, so the single mapped slot 0 is both the
 * root and the recycler. It attaches itself to the root and keeps only a pending-rebind flag,
 * because it binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;

public final class RecyclerItemBinding extends RecyclerBinding {

    public long mDirtyFlags;

    public RecyclerItemBinding(final View root) {
        // One slot and no id map, since the root view is the only view to bind.
        super(null, root, (RecyclerView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        // initialize components
        recyclerView.setTag(null);
        mDirtyFlags = -1L;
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
