package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for activity_home: the app bar and its toolbar, the content frame holding the fragment
 * container, and the included ad frame's binding. The subclass supplies them.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final FrameLayout contentFrame;
    public final FrameLayout fragmentContainer;
    public final ActivityHomeAdFrameBinding includedLayout;

    public ActivityHomeBinding(final Object _bindingComponent, final View _root,
            final AppBarLayout appBarLayout,
            final Toolbar toolbar,
            final FrameLayout contentFrame,
            final FrameLayout fragmentContainer,
            final ActivityHomeAdFrameBinding includedLayout) {
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
        this.includedLayout = includedLayout;
    }

}
