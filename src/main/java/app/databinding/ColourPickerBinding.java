/*
 * Concrete colour-picker binding whose root is a LayoutDesigner. It maps the tree once and passes
 * the braces selector, the recycler view and the pattern buttons up to AspectPagerBinding. Because
 * nothing is data-bound, it tracks only one dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;
import com.belnotec.bracematecore.AspectViewPager;
import com.belnotec.bracematecore.LayoutDesigner;
import com.belnotec.bracematecore.PatternButtons;

public final class ColourPickerBinding extends AspectPagerBinding {

    /**
     * Slot numbers for mapBindings: the colourPicker view lands in slot 1 and is cast to
     * RecyclerView, patternButtons goes to slot 2, and bracesSelector goes to slot 3 as the
     * AspectViewPager; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colourPicker, 1);
        sViewsWithIds.put(R.id.patternButtons, 2);
        sViewsWithIds.put(R.id.bracesSelector, 3);
    }

    public ColourPickerBinding(final View root) {
        // Asks for four slots, the root plus the three mapped views; the casts in the private
        // constructor depend on this numbering.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private ColourPickerBinding(final View root, final Object[] bindings) {
        super(null, root, (AspectViewPager) bindings[3], (RecyclerView) bindings[1], (PatternButtons) bindings[2]);
        // initialize components
        final LayoutDesigner layoutDesigner = (LayoutDesigner) bindings[0];
        layoutDesigner.setTag(null);
        mDirtyFlags = -1L;
        // Attaches this binding to the root view so it can be found again from that view.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
