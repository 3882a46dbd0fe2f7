/*
 * Logs each message under tag Ads.
 */
package adsutil;

import android.util.Log;

// Stand-in for the ads SDK's logger.
public final class AdsLogger {
    public static void logInfo(String message) {
        Log.i("Ads", message);
    }

    public static void logWarning(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void logError(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
