package adsclient;

import ads.AppOpenAdLoadCallback;

// Stand-in for the ads SDK's app-open ad listener, which passes load results to the app's callback.
public final class AppOpenAdListener {
    private final AppOpenAdLoadCallback callback;

    public AppOpenAdListener(AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdFailedToLoad(int code) {
        callback.onAdFailedToLoad(code);
    }
}
