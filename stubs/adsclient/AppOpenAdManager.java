package adsclient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

// Stand-in for the ads SDK's app-open ad manager: without a network every load ends in no fill
// (error code 3), reported on the main thread.
public final class AppOpenAdManager {
    public final String adUnitId;
    public OrientationParcel orientation;
    private AppOpenAdListener listener;

    public AppOpenAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOrientation(OrientationParcel orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setAdListener(AppOpenAdListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void loadAd(Bundle request) throws RemoteException {
        AppOpenAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(3));
    }
}
