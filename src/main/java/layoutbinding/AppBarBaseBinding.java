package layoutbinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a layout with an app bar holding a toolbar. Both are supplied by the subclass.
 */
public abstract class AppBarBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;

    public AppBarBaseBinding(final Object _bindingComponent, final View _root,
            final AppBarLayout appBarLayout,
            final Toolbar toolbar) {
        super((DataBindingComponent) _bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

}
