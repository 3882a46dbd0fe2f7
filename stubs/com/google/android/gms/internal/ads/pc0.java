package com.google.android.gms.internal.ads;

// Stand-in for the ads SDK's app-open ad load callback.
public abstract class pc0 {
    public abstract void onAdFailedToLoad(int code);
}
