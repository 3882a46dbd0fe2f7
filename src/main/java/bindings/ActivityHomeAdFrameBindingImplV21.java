package bindings;

import android.view.View;

/**
 * Binds the layout-v21 variant of activity_home_ad_frame, which holds the same views as the default.
 */
public final class ActivityHomeAdFrameBindingImplV21 extends ActivityHomeAdFrameBindingImpl {

    public ActivityHomeAdFrameBindingImplV21(final View root) {
        super(root);
    }

}
