package com.belnotec.bracemate;

import prefs.PreferenceChangeListener;

/**
 * Declares nothing of its own; any behavior comes from PreferenceChangeListener.
 */
public final class LanguageChangeListener implements PreferenceChangeListener {}
