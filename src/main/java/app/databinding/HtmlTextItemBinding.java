/*
 * Concrete binding whose whole layout is a single HtmlTextView. mapBindings is therefore asked for
 * one slot with no id map, and slot 0, the root, is that view. The binding state is one dirty
 * flag, set at construction and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;
import com.belnotec.bracemate.R;

public final class HtmlTextItemBinding extends HtmlTextBinding {

    public long mDirtyFlags;

    public HtmlTextItemBinding(final View root) {
        super(null, root, (HtmlTextView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        // initialize components
        htmlTextView.setTag(null);
        // Starts with every bit set, then invalidateAll narrows it to the one bit this binding
        // uses.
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
