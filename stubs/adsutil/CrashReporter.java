package adsutil;

import android.content.Context;
import android.util.Log;

// Stand-in for the ads SDK's crash reporter: without a network it only logs.
public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance(Context context) {
        return instance;
    }

    public void report(String tag, Throwable e) {
        Log.e("Ads", tag, e);
    }
}
