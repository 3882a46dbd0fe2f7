package com.belnotec.bracematecore;

/**
 * Told the new size of the AspectViewPager after each of its layouts.
 */
public interface PickerMarker {
	void onLayoutChanged(int w, int h);
}
