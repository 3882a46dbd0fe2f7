package com.belnotec.bracematecore;

/**
 * One info page entry. section is what a tap opens (a page, or an action past the pages), or -1
 * for plain text; textIndex carries the same number and picks the view type. labelIndex is the
 * label line and iconIndex the icon in HostState.icons, or -1 for none.
 */
public final class PaletteEntry {
    public final int section, labelIndex, textIndex, iconIndex;

    public PaletteEntry(int section, int labelIndex, int iconIndex) {
        this.section = section;
        this.labelIndex = labelIndex;
        this.textIndex = section;
        this.iconIndex = iconIndex;
    }
}
