/*
 * Pairs an index with a saved scroll Parcelable, as two immutable values set once in the
 * constructor.
 */
package com.belnotec.bracematecore;

import android.os.Parcelable;

public final class IndexedState {
    public final int index;
    public final Parcelable scrollState;

    public IndexedState(int index, Parcelable scrollState) {
        this.index = index;
        this.scrollState = scrollState;
    }
}
