package com.belnotec.bracematecore;

import android.content.DialogInterface;

/**
 * The palette dialog's listener: the chosen group fills the colour picker.
 */
public final class PaletteGroupListener implements DialogInterface.OnClickListener {
    public final ColourPickerAdapter adapter;

    public PaletteGroupListener(ColourPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.selectGroup(which);
        dialog.dismiss();
    }
}
