/*
 * One piece cut from a sheet: its source position and size, drawing bounds, copied pixels,
 * per-pixel mask, optional shaded pixels and colours.
 */
package com.belnotec.bracematecore;

import android.graphics.RectF;

public final class BraceCell {
    public RectF bounds;
    public int left;
    public int top;
    public int width;
    public int height;
    public int[] pixels;
    public byte[] mask;
    public int fillColor;
    public int strokeColor;
    public int[] tintedPixels;
}
