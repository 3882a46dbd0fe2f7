package adsclient;

import android.content.Context;

// Stand-in for the ads SDK's app-open ad manager creator.
public final class AppOpenAdManagerCreator {
    private final String adUnitId;

    public AppOpenAdManagerCreator(ClientApi clientApi, Context context, AdSizeParcel size, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean remoteOnly) {
        return new AppOpenAdManager(adUnitId);
    }
}
