package com.belnotec.bracematecore;

import androidx.appcompat.widget.Toolbar;

import app.ui.HtmlImageGetter;

/**
 * recordsResId and labelsResId are passed to PaletteLoader. icons is indexed by an entry's
 * iconIndex.
 */
public abstract class HostState {
    public int recordsResId;
    public int labelsResId;
    public int[] icons;
    public HtmlImageGetter imageGetter;
    public Toolbar toolbarView;
}
