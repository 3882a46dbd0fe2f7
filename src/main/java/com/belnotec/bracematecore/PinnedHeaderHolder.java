package com.belnotec.bracematecore;

import android.view.View;

/**
 * A colour picker holder with its button view and the kind of view it is, both fixed at
 * construction: 0 the colour button, 1 the extras image, 2 the drawn swatch.
 */
public final class PinnedHeaderHolder extends BasePickerHolder {

	public final int viewKind;
	public final View buttonView;
	
	public PinnedHeaderHolder(ColourPickerAdapter owner, View view, int viewKind) {
		super(owner, view);
		this.viewKind = viewKind;
		buttonView = view;
	}

}
