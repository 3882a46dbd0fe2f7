/*
 * Checks how ActivityHome drives the ad SDK singleton and its banner frame. It covers one SDK
 * initialization shared by several activities, the non-personalised flag on requests, revealing
 * the content once the banner loads, and the frame following the activity lifecycle.
 */
package com.belnotec.bracemate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import adsclient.MobileAdsManager;

@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    @Before
    public void uninitializedSdk() {
        // The SDK state is static and outlives a test: each test starts before initialization.
        MobileAdsManager.getInstance().initialized = false;
    }

    /**
     * Builds two activities in one test, so the second one finds the SDK already initialized.
     */
    @Test
    public void sdkInitializesOnceAndEachStartGetsItsCallback() {
        ActivityHome first = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ActivityHome second = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Counts the SDK's own initialization log line, which two activity starts must log only
        // once.
        long inits = ShadowLog.getLogsForTag("Ads").stream()
            .filter(log -> log.msg.equals("Initializing on calling thread")).count();
        assertEquals(1, inits);
        // The pending init listeners have all been called and dropped, and each activity's frame
        // still built a request.
        assertTrue(MobileAdsManager.getInstance().listeners.isEmpty());
        assertNotNull(first.adFrame.request);
        assertNotNull(second.adFrame.request);
    }

    @Test
    public void requestCarriesNpaUntilPersonalisedIsSet() {
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Without the pref_personalised preference the request carries npa "1". Once the
        // preference is set and the settings result asks for a new request, the key is gone.
        assertEquals("1", activity.adFrame.request.request.extras.getString("npa"));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_personalised", true).commit();
        // Bit 2 of the settings result requests again.
        activity.onActivityResult(1000, 2, null);
        assertNull(activity.adFrame.request.request.extras.getString("npa"));
    }

    @Test
    public void contentIsRevealedAfterTheBannerLoads() {
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Idling lets the banner load and the reveal transition run.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.transitionStarted);
        assertEquals(View.VISIBLE, activity.contentContainer.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(activity.containerLayoutParams.bottomMargin > 0);
        assertEquals(activity.contentContainer.getHeight(), activity.containerLayoutParams.bottomMargin);
    }

    @Test
    public void frameFollowsPauseResumeAndDestroy() {
        // Stopping after start, before resume, lets the banner load while the activity is not yet
        // resumed.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).create().start();
        ActivityHome activity = controller.get();
        shadowOf(getMainLooper()).idle();
        // The banner loaded before the first resume: it is shown at that resume.
        assertTrue(activity.pendingTransition);
        assertFalse(activity.transitionStarted);
        controller.resume();
        assertTrue(activity.transitionStarted);
        // The frame pauses and resumes with the activity, and destroy leaves it with no child
        // views.
        controller.pause();
        assertTrue(activity.adFrame.paused);
        controller.resume();
        assertFalse(activity.adFrame.paused);
        controller.pause().stop().destroy();
        assertEquals(0, activity.adFrame.getChildCount());
    }
}
