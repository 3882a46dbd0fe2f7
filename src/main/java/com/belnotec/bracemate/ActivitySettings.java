package com.belnotec.bracemate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.ui.LocaleUtils;

import base.BaseActivity;

import prefs.PreferenceInflater;
import prefs.PreferenceFragment;
import prefs.PreferenceManagerCompat;

/**
 * Settings screen that reports on exit whether the language preference changed since it was
 * opened.
 */
public class ActivitySettings extends BaseActivity {
	/**
	 * Language at entry, carried through instance state so recreation keeps the original baseline.
	 */
	public String savedLanguage;

	public static class SettingsFragment extends PreferenceFragment {
		public final LanguageChangeListener languageListener = new LanguageChangeListener();

		@Override
		public final void onCreatePreferences() {
			PreferenceManagerCompat manager = this.preferenceManager;
			// preferenceManager is only set once super.onCreate has run.
			if (manager == null) throw new RuntimeException("This should be called after super.onCreate.");
			Context context = V();
			PreferenceScreen screen = this.preferenceManager.rootScreen;
			// editing stays true while the XML is inflated; pending edits are applied before it is
			// cleared.
			manager.editing = true;
			PreferenceInflater inflater = new PreferenceInflater(context, manager);
			XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
			PreferenceScreen newScreen;
			try {
				newScreen = (PreferenceScreen)inflater.inflate(parser, screen);
			} finally {
				// The parser is closed even if inflation throws.
				parser.close();
			}
			newScreen.k(manager);
			SharedPreferences.Editor editor = manager.editor;
			if (editor != null) editor.apply();
			manager.editing = false;
			boolean result;
			PreferenceManagerCompat preferenceManager = this.preferenceManager;
			PreferenceScreen oldScreen = preferenceManager.rootScreen;
			// Only a different root screen replaces the old one, and the old one is detached
			// first.
			if (newScreen != oldScreen) {
				if (oldScreen != null) oldScreen.n();
				preferenceManager.rootScreen = newScreen;
				result = true;
			} else {
				result = false;
			}
			if (result) {
				this.updatesPending = true;
				// At most one message 1 is queued; while detached only the pending flag is set.
				if (this.attached && !this.handler.hasMessages(1)) {
					this.handler.obtainMessage(1).sendToTarget();
				}
			}
			PreferenceManagerCompat m = this.preferenceManager;
			PreferenceScreen r = null;
			if (m != null) r = m.rootScreen;
			Preference pref = null;
			if (r != null)  pref = r.x("pref_language");
			// preferences.xml must define pref_language, or the next line throws
			// NullPointerException.
			ListPreference languageList = (ListPreference)pref;
			languageList.z(languageList.y());
			languageList.m = languageListener;
		}
	}

	@Override
	public final void onBackPressed() {
		SharedPreferences sharedPreferences = this.getSharedPreferences(PreferenceManagerCompat.getPreferencesName(this), MODE_PRIVATE);
		String newLanguage = sharedPreferences.getString("pref_language", "");
		boolean languageChanged = !this.savedLanguage.equals(newLanguage);
		if (languageChanged) LocaleUtils.applyLocaleTag(this, newLanguage);
		// The result must be set before super.onBackPressed finishes the activity: 1 if the
		// language changed, else 0.
		setResult(languageChanged ? 1 : 0);
		super.onBackPressed();
		// Called after finishing so this exit animation replaces the default.
		this.overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SharedPreferences sharedPreferences = this.getSharedPreferences(PreferenceManagerCompat.getPreferencesName(this), MODE_PRIVATE);
		// Applied before super.onCreate so inflated views use the stored language.
		LocaleUtils.applyLocaleTag(this, sharedPreferences.getString("pref_language", ""));
		savedLanguage = savedInstanceState == null ? sharedPreferences.getString("pref_language", "") : savedInstanceState.getString("pref_language");
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pref_language", savedLanguage);
	}
}
