package adsclient;

import ads.OnInitializationCompleteListener;

// Stand-in for the ads SDK's initialization listener: marks the manager initialized and calls
// each waiting listener once.
public final class MobileAdsInitListener {
    private final MobileAdsManager manager;

    public MobileAdsInitListener(MobileAdsManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            for (OnInitializationCompleteListener listener : manager.listeners) {
                listener.onInitializationComplete();
            }
            manager.listeners.clear();
        }
    }
}
