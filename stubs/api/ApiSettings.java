package api;

import android.os.Looper;

/**
 * Stands in for Play services' GoogleApi.Settings: the looper an API's client reports on.
 */
public final class ApiSettings {

    public static final ApiSettings DEFAULT = new ApiSettings(Looper.getMainLooper());

    public final Looper looper;

    public ApiSettings(Looper looper) {
        this.looper = looper;
    }
}
