package adsclient;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import ads.OnInitializationCompleteListener;
import ads.RequestConfiguration;
import adsutil.AdsLogger;

// Stand-in for the ads SDK's MobileAds settings manager: initialization state, its waiting
// listeners and the client that initializes.
public final class MobileAdsManager {
    private static final MobileAdsManager instance = new MobileAdsManager();

    public final Object lock = new Object(), settingLock = new Object();
    public boolean initializing, initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    public MobileAdsClient client;

    public static MobileAdsManager getInstance() {
        return instance;
    }

    // Ready state by adapter name; the stand-in SDK has no mediation adapters.
    public Map<String, Boolean> getInitializationStatus() {
        return Collections.emptyMap();
    }

    public void ensureClient(Context context) {
        if (client == null) client = new MobileAdsClient();
    }

    public void initializeOnCallingThread(Context context) {
        try {
            client.initialize();
        } catch (RemoteException e) {
            AdsLogger.logError("MobileAdsSettingManager initialization failed", e);
        }
    }
}
