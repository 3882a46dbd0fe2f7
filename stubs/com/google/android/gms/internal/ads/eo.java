package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for the ads SDK's crash reporter: without a network it only logs.
public final class eo {
    private static final eo instance = new eo();

    public static eo a(Context context) {
        return instance;
    }

    public void g(String tag, Throwable e) {
        Log.e("Ads", tag, e);
    }
}
