package com.belnotec.bracematecore;

import androidx.appcompat.widget.Toolbar;

import app.ui.HtmlImageGetter;

/**
 * startIndex and endIndex are passed to PaletteLoader. offsets is indexed by an entry's
 * offsetIndex.
 */
public abstract class HostState {
    public int startIndex;
    public int endIndex;
    public int[] offsets;
    public HtmlImageGetter contextHost;
    public Toolbar toolbarView;
}
