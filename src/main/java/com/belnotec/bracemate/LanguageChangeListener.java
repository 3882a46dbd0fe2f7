package com.belnotec.bracemate;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

/**
 * Shows the chosen language's entry as the list's summary and accepts the choice.
 */
public final class LanguageChangeListener implements OnPreferenceChangeListener {
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		ListPreference languageList = (ListPreference) preference;
		languageList.setSummary(languageList.getEntries()[languageList.findIndexOfValue((String) newValue)]);
		return true;
	}
}
