package home;

import com.belnotec.bracemate.ActivityHome;

import ads.OnInitializationCompleteListener;
import bindings.ActivityHomeAdFrameBinding;

/**
 * Runs once the ads SDK is initialized: the ad frame comes into use, its banner reports to the
 * activity's event listener, and the first banner request goes out.
 */
public final class InitCallback implements OnInitializationCompleteListener {

    public final ActivityHome activity;

    public InitCallback(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete() {
        ActivityHomeAdFrameBinding frame = this.activity.binding.includedLayout;
        this.activity.adFrame = frame.adView;
        this.activity.loadingView = frame.loadingView;
        this.activity.adFrame.setAdListener(this.activity.eventListener);
        this.activity.requestAds();
    }
}
