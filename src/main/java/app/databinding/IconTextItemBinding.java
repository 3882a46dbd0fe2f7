/*
 * Concrete icon-and-text binding over a LinearLayout root. It maps the view tree once, hands the
 * icon and text views to IconTextBinding, and attaches itself to the root. With no variables or
 * observables, its whole lifecycle is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;
import com.belnotec.bracemate.R;

public final class IconTextItemBinding extends IconTextBinding {

    /**
     * Puts the icon in slot 1 and the text view in slot 2 of the mapped array; slot 0 is the
     * LinearLayout root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    public IconTextItemBinding(final View root) {
        // Asks for three slots, matching the root plus the two ids registered above.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private IconTextItemBinding(final View root, final Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (HtmlTextView) bindings[2]);
        // initialize components
        final LinearLayout linearLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping, now that mapping is done.
        linearLayout.setTag(null);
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
