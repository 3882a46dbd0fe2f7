/*
 * Tests ActivitySettings: choosing a language through the list preference's dialog, and what the
 * activity reports and applies when back leaves it, including after recreation.
 */
package com.belnotec.bracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own set-up
     * activity.
     */
    private final ActivityController<ActivitySettings> controller = Robolectric.buildActivity(ActivitySettings.class).setup();

    /**
     * Presses back, checks that the activity finishes, and returns its shadow for reading the
     * result code and pending transition.
     */
    private ShadowActivity leave() {
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get());
    }

    @Test
    public void pickingLanguageReportsChangeAndAppliesLocale() {
        ActivitySettings.SettingsFragment fragment = (ActivitySettings.SettingsFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ListPreference list = fragment.findPreference("pref_language");
        assertEquals("System default", list.getSummary().toString());
        // Tap the list and pick English in its dialog, as a user does.
        list.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference fragment shows its list dialog as a DialogFragment under this tag in the
        // parent manager.
        DialogFragment dialog = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English", list.getSummary().toString());

        ShadowActivity shadow = leave();
        // Result 1 tells the caller that the language changed. Leaving also switches the locale to
        // English and sets the hold and slide-down animations.
        assertEquals(1, shadow.getResultCode());
        assertEquals(new Locale("en"), controller.get().getResources().getConfiguration().getLocales().get(0));
        assertEquals(R.anim.hold, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_down, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void leavingUnchangedReportsNoChange() {
        // A result of 0 tells the caller that nothing changed.
        assertEquals(0, leave().getResultCode());
    }

    @Test
    public void recreationKeepsEntryLanguage() {
        // The language stored before recreation still differs from the one the activity was
        // entered with, so leaving reports a change, 1.
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("pref_language", "en").commit();
        controller.recreate();
        assertEquals(1, leave().getResultCode());
    }
}
