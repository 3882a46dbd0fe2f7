package home;

import android.view.View;

import com.belnotec.bracemate.ActivityHome;

/**
 * Posted once the ad frame has been laid out with its loading view: the content frame leaves the
 * ad frame's height free at the bottom, then the ad frame shows and the loading view goes.
 */
public final class ContentRevealRunnable implements Runnable {

    public final ActivityHome activity;

    /**
     * kind 0 is the only one the app posts.
     */
    public ContentRevealRunnable(ActivityHome activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.containerLayoutParams.bottomMargin = this.activity.contentContainer.getHeight();
        this.activity.binding.contentFrame.setLayoutParams(this.activity.containerLayoutParams);
        this.activity.contentContainer.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
