package com.google.android.gms.internal.ads;

// Stand-in for the ads SDK's app-open ad listener, which passes load results to the app's callback.
public final class db {
    private final pc0 callback;

    public db(pc0 callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdFailedToLoad(int code) {
        callback.onAdFailedToLoad(code);
    }
}
