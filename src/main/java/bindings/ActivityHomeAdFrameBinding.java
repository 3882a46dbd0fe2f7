package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.AdFrameView;

/**
 * Base for the ad frame at the bottom of the home screen: the banner and the loading view that
 * holds the banner's place while the frame is measured.
 */
public abstract class ActivityHomeAdFrameBinding extends ViewDataBinding {

    public final AdFrameView adView;

    public final AdFrameView loadingView;

    public ActivityHomeAdFrameBinding(final Object _bindingComponent, final View _root, final AdFrameView adView, final AdFrameView loadingView) {
        super((DataBindingComponent) _bindingComponent, _root, 0);
        this.adView = adView;
        this.loadingView = loadingView;
    }

}
