/*
 * Recreates PaletteState objects by passing the parcel to PaletteState's parcel constructor, and
 * makes typed arrays of them.
 */
package com.belnotec.bracematecore;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaletteStateCreator implements Parcelable.Creator<PaletteState> {
    @Override
    public PaletteState createFromParcel(Parcel source) {
        return new PaletteState(source);
    }

    @Override
    public PaletteState[] newArray(int size) {
        return new PaletteState[size];
    }
}
