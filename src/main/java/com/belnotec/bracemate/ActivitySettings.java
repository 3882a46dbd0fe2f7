/*
 * Settings screen that applies the stored language and, on back, reports whether the language
 * changed. savedLanguage holds the language in effect when the screen first opened and survives
 * recreation through the saved state. On back it is compared with the current preference: a
 * difference reapplies the locale and sets result 1, otherwise the result is 0. The nested
 * fragment inflates the preference XML and keeps the language list's summary in step with its
 * value.
 */
package com.belnotec.bracemate;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.ui.LocaleUtils;

import base.BaseActivity;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class ActivitySettings extends BaseActivity {
	public String savedLanguage;

	public static class SettingsFragment extends PreferenceFragmentCompat {
		public final LanguageChangeListener languageListener = new LanguageChangeListener();

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.preferences);
			PreferenceManager preferenceManager = getPreferenceManager();
			PreferenceScreen screen = null;
			if (preferenceManager != null) screen = preferenceManager.getPreferenceScreen();
			Preference pref = null;
			if (screen != null)  pref = screen.findPreference("pref_language");
			ListPreference languageList = (ListPreference)pref;
			// This assumes the XML defines pref_language as a ListPreference; if the screen or the
			// key is missing, pref is null and this line throws.
			languageList.setSummary(languageList.getEntry());
			languageList.setOnPreferenceChangeListener(languageListener);
		}
	}

	@Override
	public final void onBackPressed() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String newLanguage = sharedPreferences.getString("pref_language", "");
		boolean languageChanged = !this.savedLanguage.equals(newLanguage);
		if (languageChanged) LocaleUtils.applyLocaleTag(this, newLanguage);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(languageChanged ? 1 : 0);
		super.onBackPressed();
		// Called after the finish, so this exit animation replaces the default one.
		this.overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		LocaleUtils.applyLocaleTag(this, sharedPreferences.getString("pref_language", ""));
		// On recreation the saved value wins, so a language chosen earlier in this session still
		// counts as a change.
		savedLanguage = savedInstanceState == null ? sharedPreferences.getString("pref_language", "") : savedInstanceState.getString("pref_language");
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pref_language", savedLanguage);
	}
}
