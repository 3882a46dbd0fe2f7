/*
 * Concrete label binding whose root view is the HtmlTextView itself, mapped as the single slot 0
 * without an id map. Apart from attaching itself to the root, it only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;
import com.belnotec.bracemate.R;

public final class HtmlTextLabelItemBinding extends HtmlTextLabelBinding {

    public long mDirtyFlags;

    public HtmlTextLabelItemBinding(final View root) {
        super(null, root, (HtmlTextView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        // initialize components
        htmlTextView.setTag(null);
        mDirtyFlags = -1L;
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings pass; hasPendingBindings returns true until that
        // pass clears the flag.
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
