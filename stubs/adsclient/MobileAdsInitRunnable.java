package adsclient;

import android.content.Context;

// Stand-in for the ads SDK's initialization task for a background executor.
public final class MobileAdsInitRunnable implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public MobileAdsInitRunnable(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.settingLock) {
            manager.initializeOnCallingThread(context);
        }
    }
}
