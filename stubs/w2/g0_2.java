package w2;

import android.util.Log;

// Stand-in for the ads SDK's client logger.
public final class g0_2 {
    public static void l(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
