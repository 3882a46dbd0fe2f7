package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the elastics photo page, whose root is the photo's ImageView.
 */
public abstract class FragmentElasticsPhotoBinding extends ViewDataBinding {

    public final ImageView photoView;

    public FragmentElasticsPhotoBinding(final Object _bindingComponent, final View _root, final ImageView photoView) {
        super((DataBindingComponent) _bindingComponent, _root, 0);
        this.photoView = photoView;
    }

}
