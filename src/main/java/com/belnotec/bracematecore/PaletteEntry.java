package com.belnotec.bracematecore;

/**
 * One info page entry. section is what a tap opens (a page, or an action past the pages), or -1
 * for plain text; textIndex carries the same number and picks the view type. labelIndex is the
 * label line and offsetIndex the icon in HostState.offsets, or -1 for none.
 */
public final class PaletteEntry {
    public final int section, labelIndex, textIndex, offsetIndex;

    public PaletteEntry(int section, int labelIndex, int offsetIndex) {
        this.section = section;
        this.labelIndex = labelIndex;
        this.textIndex = section;
        this.offsetIndex = offsetIndex;
    }
}
