package com.belnotec.bracematecore;

import android.graphics.Bitmap;

/**
 * The colouring routines in Java: setCells keeps the cells of the loaded sheet, recolourCell
 * recolours one of them in the sheet bitmap.
 */
public final class NativeCTM {
    public static byte[][] masks;
    public static int[][] pixels;
    public static int[][] tintedPixels;
    public static int[] params;

    /**
     * Keeps each slot's mask, pixels, tinted pixels and its four params {left, top, width, height}
     * for recolourCell. A null sheet passes nulls, which clears them.
     */
    public static void setCells(int bytesLength, byte[][] masks, int[][] pixels, int[][] tintedPixels, int[] params) {
        NativeCTM.masks = masks;
        NativeCTM.pixels = pixels;
        NativeCTM.tintedPixels = tintedPixels;
        NativeCTM.params = params;
    }

    /**
     * Recolours cell index from fillColor, the colour the sheet draws it in, to strokeColor: each
     * channel of a masked pixel is scaled by stroke / fill, so the sheet's shading stays. Mask 0
     * keeps the sheet pixel and -1 takes the tinted one; a level 1..15 (three-byte format) adds
     * level / 15 of the tinted bracket sample to the shaded background sample.
     */
    public static void recolourCell(int fillColor, int strokeColor, int index, Bitmap bitmap) {
        byte[] mask = masks[index];
        int[] source = pixels[index];
        int[] shaded = tintedPixels[index];
        int width = params[index * 4 + 2];
        int[] result = new int[mask.length];
        for (int i = 0; i < mask.length; i++) {
            int level = mask[i];
            if (level == 0) {
                result[i] = source[i];
                continue;
            }
            int colour = 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                int value = (source[i] >> shift & 0xFF) * (strokeColor >> shift & 0xFF) / Math.max(1, fillColor >> shift & 0xFF);
                if (level != -1)
                    value = Math.min(255, value) * level / 15 + (shaded[i] >> shift & 0xFF);
                colour |= Math.min(255, value) << shift;
            }
            result[i] = colour;
        }
        bitmap.setPixels(result, 0, width, params[index * 4], params[index * 4 + 1], width, params[index * 4 + 3]);
    }
}
