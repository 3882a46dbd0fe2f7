package home;

import com.belnotec.bracemate.ActivityHome;

import ads.AdListener;

/**
 * The home banner's events: a loaded banner is shown at once, or at the next resume when it
 * loaded while the activity was paused.
 */
public final class HomeEventListener implements AdListener {

    public final ActivityHome activity;

    public HomeEventListener(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.resumed) {
            this.activity.showLoadingState();
        } else {
            this.activity.pendingTransition = true;
        }
    }
}
