package ads;

// Stand-in for the ads SDK's app-open ad load callback.
public abstract class AppOpenAdLoadCallback {
    public abstract void onAdFailedToLoad(int code);
}
