package com.belnotec.bracematecore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * Runs a TileDecoder's messages on the worker looper: 0..31 colour that bracket with arg1, 100
 * redraws the target image view on the main thread, 200 sets the source sheet.
 */
public final class TileHandler extends Handler {
    public final TileDecoder decoder;

    public TileHandler(TileDecoder decoder, Looper looper) {
        super(looper);
        this.decoder = decoder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ((ImageView) msg.obj).postInvalidate();
                break;
            case 200:
                decoder.source = (BraceBitmapSheet) msg.obj;
                break;
            default:
                TileDecoder.updateTile(decoder, msg.what, msg.arg1);
        }
    }
}
