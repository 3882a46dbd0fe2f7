package u2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.db;

// Stand-in for the ads SDK's app-open ad manager: without a network every load ends in no fill
// (error code 3), reported on the main thread.
public final class j0_2 {
    public final String adUnitId;
    public h3_2 orientation;
    private db listener;

    public j0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void C1(h3_2 orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void G0(db listener) throws RemoteException {
        this.listener = listener;
    }

    public void X1(Bundle request) throws RemoteException {
        db target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(3));
    }
}
