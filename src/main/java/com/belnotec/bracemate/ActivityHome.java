/*
 * Home screen activity. It applies the saved language before the base setup, creates the consent
 * and interstitial helpers, starts the ads SDK at most once through the shared MobileAdsManager,
 * and handles launch intents. Under the manager's lock, a caller either queues its callback behind
 * a running initialization, becomes the one that starts it, or is called back at once if
 * initialization has already finished. The ad frame follows the pause, resume and destroy
 * lifecycle, and the three boolean flags decide when the loading view replaces the content. Share
 * text is chosen per target app, and intents that no activity resolves are not launched.
 */
package com.belnotec.bracemate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.belnotec.bracematecore.HomeActivityBase;
import com.belnotec.bracematecore.PageNavigationFragment;

import home.ConsentHelper;
import home.ContentRevealRunnable;
import app.ui.ElasticsPhotoFragment;
import home.HomeEventListener;
import home.InitCallback;
import home.InterstitialHelper;
import app.ui.LocaleUtils;

import adrequest.AdRequestBuilder;

import bindings.ActivityHomeBinding;

import share.ShareTargetListener;

import ads.AdFrameView;
import ads.AdRequestWrapper;
import ads.RequestConfiguration;

import adsclient.AdapterCreator;
import adsclient.AdsExecutors;
import adsclient.Flag;
import adsclient.Flags;
import adsclient.MobileAdsInitListener;
import adsclient.MobileAdsInitRunnable;
import adsclient.MobileAdsManager;
import adsclient.AdsSettings;
import adsclient.RequestConfigurationParcel;

import adsutil.AdsLogger;

import androidx.core.app.NotificationManagerCompat;

public class ActivityHome extends HomeActivityBase implements ShareTargetListener {
    public static final int initialState;
    public ConsentHelper consentHelper;
    public InterstitialHelper interstitialHelper;
    public AdFrameView adFrame;
    public ViewGroup contentContainer;
    public AdFrameView loadingView;
    public ActivityHomeBinding binding;
    public FrameLayout.LayoutParams containerLayoutParams;
    public final HomeEventListener eventListener = new HomeEventListener(this);

    /**
     * transitionStarted keeps showLoadingState to one run per instance; when pendingTransition is
     * set, onResume clears it and shows the loading state if an ad frame exists.
     */
    public boolean resumed = false, transitionStarted = false, pendingTransition = false;

    static {
        initialState = 0;
    }

    @Override
    public final boolean prepareShareIntent(Intent intent) {
        String message = getString(R.string.bracemate_page), shareText;
        // The intent must name an explicit component, or getComponent returns null and this line
        // throws.
        String target = intent.getComponent().getClassName().toLowerCase();
        // Twitter targets get the tweet format with handle and hashtag, Facebook targets get only
        // the page text, and all other targets get the message with both store references.
        if (target.startsWith("com.twitter.android") || target.contains("tweet")) {
            shareText = getString(R.string.share_message_tweet, message, getString(R.string.bracemate_twitter), getString(R.string.bracemate_hastag));
        } else if (target.startsWith("com.facebook")) {
            shareText = message;
        } else {
            shareText = getString(R.string.share_message, message, getString(R.string.store_apple_app), getString(R.string.store_google_play));
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is read as bit flags: bit 1 clears the cached palette loader and bit 2
        // reloads ads, so e.g. 3 does both.
        if (requestCode == 1000) {
            if ((resultCode & 1) > 0) PageNavigationFragment.paletteLoader = null;
            if ((resultCode & 2) > 0) requestAds();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, so this and the locale come
        // before super.onCreate; binding must be set by super.onCreate before the next lines read
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LocaleUtils.applyLocaleTag(this, PreferenceManager
            .getDefaultSharedPreferences(this).getString("pref_language", ""));
        super.onCreate(savedInstanceState);
        this.interstitialHelper = new InterstitialHelper(this, this);
        this.consentHelper = new ConsentHelper(this, this);
        this.containerLayoutParams = (FrameLayout.LayoutParams) this.binding.contentFrame.getLayoutParams();
        this.contentContainer = (ViewGroup) this.binding.includedLayout.getRoot();

        // Initialize the ads SDK; only the first caller starts the initialization
        InitCallback initCallback = new InitCallback(this);
        MobileAdsManager manager = MobileAdsManager.getInstance();
        boolean startInitialization = false;
        // Making the decision under manager.lock means two activities cannot both start
        // initialization, and neither can miss the completion callback.
        synchronized (manager.lock) {
            if (manager.initializing) {
                manager.listeners.add(initCallback);
            } else if (!manager.initialized) {
                manager.initializing = true;
                manager.listeners.add(initCallback);
                startInitialization = true;
            } else {
                // When initialization has already finished, the callback runs synchronously while
                // the lock is still held.
                manager.getInitializationStatus();
                initCallback.onInitializationComplete();
            }
        }
        // Only the caller that claimed initialization reaches this block; client setup runs under
        // settingLock, not manager.lock.
        if (startInitialization) {
            synchronized (manager.settingLock) {
                try {
                    manager.ensureClient(this);
                    manager.client.setInitListener(new MobileAdsInitListener(manager));
                    manager.client.setAdapterCreator(new AdapterCreator());
                    RequestConfiguration configuration = manager.requestConfiguration;
                    // The configuration is sent only when at least one of the two tags differs
                    // from -1.
                    if (configuration.tagForChildDirectedTreatment != -1 || configuration.tagForUnderAgeOfConsent != -1) {
                        try {
                            manager.client.setRequestConfiguration(new RequestConfigurationParcel(configuration));
                        } catch (RemoteException e) {
                            AdsLogger.logWarning("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLogger.logError("MobileAdsSettingManager initialization failed", e);
                }
                Flags.load(this);
                // Both background options also need the BACKGROUND_INIT flag, which is read after
                // Flags.load; the pool is tried before the dedicated thread, and otherwise
                // initialization runs synchronously here.
                if ((Boolean) Flag.INIT_ON_BACKGROUND_POOL.defaultValue() && (Boolean) AdsSettings.instance.flagReader.read(Flags.BACKGROUND_INIT)) {
                    AdsLogger.logInfo("Initializing on bg thread");
                    AdsExecutors.BACKGROUND_POOL.execute(new MobileAdsInitRunnable(manager, this, 0));
                } else if ((Boolean) Flag.INIT_ON_BACKGROUND_THREAD.defaultValue() && (Boolean) AdsSettings.instance.flagReader.read(Flags.BACKGROUND_INIT)) {
                    AdsExecutors.BACKGROUND_THREAD.execute(new MobileAdsInitRunnable(manager, this, 1));
                } else {
                    AdsLogger.logInfo("Initializing on calling thread");
                    manager.initializeOnCallingThread(this);
                }
            }
        }

        // Only a fresh launch handles the intent, so a recreated activity does not repeat its
        // actions.
        if (savedInstanceState == null) handleIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adFrame != null) this.adFrame.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.adFrame != null) this.adFrame.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.adFrame != null) this.adFrame.resume();
        if (this.adFrame != null && this.pendingTransition) {
            this.pendingTransition = false;
            showLoadingState();
        }
    }

    public final void handleIntent(Intent intent) {
        // Any other startAction value opens nothing here.
        if (intent.getIntExtra("startAction", 0) == 9)
            showFragment(new ElasticsPhotoFragment());
        // The default of -1 means there is nothing to cancel; any id of 0 or more cancels the
        // untagged notification with that id.
        int reminderToClear = intent.getIntExtra("clearNotif", -1);
        if (reminderToClear >= 0) {
            Context appContext = getApplicationContext();
            NotificationManagerCompat.from(appContext).cancel(null, reminderToClear);
        }
    }

    public final void requestAds() {
        AdRequestBuilder request = new AdRequestBuilder(17);
        // Personalised ads default to off, so unless the preference is true the request carries
        // the npa extra.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_personalised", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request.addExtras(extras);
        }
        // The request is always built, but it is loaded only when an ad frame exists.
        if (adFrame != null) {
            adFrame.loadAd(new AdRequestWrapper(request));
        }
    }

    public final void showLoadingState() {
        // The guard makes this one-shot; posting to the container runs the reveal on the UI thread
        // after the current message finishes.
        if (this.transitionStarted) return;
        this.transitionStarted = true;
        this.loadingView.setVisibility(View.VISIBLE);
        this.contentContainer.setVisibility(View.INVISIBLE);
        this.contentContainer.post(new ContentRevealRunnable(this, 0));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void startActivity(Intent intent) {
        PackageManager packageManager = getPackageManager();
        // An intent that no activity resolves is dropped silently instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null)
            super.startActivity(intent);
    }
}
