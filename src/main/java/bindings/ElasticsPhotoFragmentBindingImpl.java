/*
 * Binds the photo page, whose root view is the ImageView itself. mapBindings with one slot and no
 * id table returns only the root, and that root becomes photoView. The constructor clears its tag,
 * marks the binding dirty and requests a rebind, and executeBindings only clears the flag.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import app.databinding.FragmentElasticsPhotoBinding;

/**
 * Binds fragment_elastics_photo, whose root is the photoView. No variables are bound.
 */
public final class ElasticsPhotoFragmentBindingImpl extends FragmentElasticsPhotoBinding {

    public long mDirtyFlags;

    public ElasticsPhotoFragmentBindingImpl(final View root) {
        // Slot 0 is the root, so photoView and the root are the same view.
        super(null, root, (ImageView) mapBindings(null, root, 1, null, null)[0]);
        photoView.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
