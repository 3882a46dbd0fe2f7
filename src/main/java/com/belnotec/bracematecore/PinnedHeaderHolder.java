package com.belnotec.bracematecore;

import android.view.View;

/**
 * Keeps its view and an index fixed at construction.
 */
public final class PinnedHeaderHolder extends BasePickerHolder {

	public final int index;
	public final View headerView;
	
	public PinnedHeaderHolder(ColourPickerAdapter owner, View view, int index) {
		super(owner, view);
		this.index = index;
		headerView = view;
	}

}
