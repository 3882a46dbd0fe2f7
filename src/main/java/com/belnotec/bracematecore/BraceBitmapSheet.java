/*
 * Holds one decoded sheet bitmap with its size and bounds and the cells cut from it. loading
 * starts false, and the load task clears it once the cells are built.
 */
package com.belnotec.bracematecore;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BraceBitmapSheet {
    public Rect bounds;
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public BraceCell[] cells;
    public boolean loading;

    public BraceBitmapSheet() {
        super();
        this.loading = false;
    }
}
