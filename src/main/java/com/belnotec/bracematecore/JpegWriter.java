package com.belnotec.bracematecore;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the current page, as the decoder has rendered it into the sheet, to a JPEG file.
 */
public final class JpegWriter {
    /**
     * Returns false when the file cannot be written.
     */
    public static boolean write(Context context, BraceBitmapSheet sheet, File file, PaletteConfig config) {
        try {
            OutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            boolean written = sheet.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            return written;
        } catch (IOException ex) {
            return false;
        }
    }
}
