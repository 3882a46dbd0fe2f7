/*
 * Runnable with two jobs, picked by the constructor used. Kind 0 rebuilds a BraceBitmapSheet on a
 * worker thread: it decodes a model's sheet image and mask from raw resources named by a
 * PaletteConfig, cuts the image into BraceCell pieces with copied pixels and masks, then posts the
 * callback to the main looper and clears the sheet's loading flag. The other kind asks the client
 * registry for an app-open ad manager and starts an ad load, with the listener reporting to the
 * given callback.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.RemoteException;

import ads.AdRequest;
import ads.AppOpenAdLoadCallback;
import adsclient.AdRequestData;
import adsclient.AdRequestParcelFactory;
import adsclient.AdSizeParcel;
import adsclient.AdapterCreator;
import adsclient.AppOpenAdListener;
import adsclient.AppOpenAdManager;
import adsclient.AppOpenAdManagerCreator;
import adsclient.ClientApi;
import adsclient.ClientRegistry;
import adsclient.OrientationParcel;
import adsutil.AdsLogger;
import adsutil.CrashReporter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Kind 0 decodes a model's sheet into cells; any other kind runs the second load path with the
 * fields cast to its own types.
 */
public final class BitmapLoadTask implements Runnable {

    public final int kind;

    public final Context context;

    public final Object input;

    public final Object payload;

    public final int index;

    public final Object holder;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BraceBitmapSheet sheet = (BraceBitmapSheet) this.holder;
                PaletteConfig config = (PaletteConfig) this.input;
                int model = this.index;
                Runnable callback = (Runnable) this.payload;
                Bitmap oldBitmap = sheet.bitmap;
                // The old bitmap is recycled first, and sheet.bitmap still refers to it until the
                // new decode replaces it below.
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                Context context = this.context;
                InputStream maskStream = context.getResources().openRawResource(config.maskResIds[model]);
                byte[] maskBuffer = null;
                try {
                    // The whole mask resource is read with one read call into a buffer sized by
                    // available().
                    maskBuffer = new byte[maskStream.available()];
                    maskStream.read(maskBuffer);
                    maskStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                InputStream sheetStream = context.getResources().openRawResource(config.bitmapResIds[model]);
                // The sheet bounds always start at 0,0, so subtracting bounds.left and bounds.top
                // below changes nothing, and cell rects count as sheet pixel coordinates.
                sheet.bounds = new Rect(0, 0, 1280, 640);
                int[] cellIndices = config.cellIndices[model];
                int[][] rects = config.cellRects[model];
                int step = 0;
                // When cellOffsets is null, each cell's drawing bounds reuse its source rect from
                // cellRects.
                int[][] offsets = config.cellOffsets == null ? rects : config.cellOffsets[model];
                boolean scaledMask = config.variant == 1;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap result = BitmapFactory.decodeStream(sheetStream, null, options);
                try {
                    sheetStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A mutable bitmap is requested, but if the decoder still returns an immutable one
                // it is copied as ARGB_8888.
                if (!result.isMutable()) {
                    result = result.copy(Bitmap.Config.ARGB_8888, true);
                }
                sheet.bitmap = result;
                sheet.bitmapWidth = sheet.bitmap.getWidth();
                sheet.bitmapHeight = sheet.bitmap.getHeight();
                int count = cellIndices.length;
                // The array always has 32 slots and cells go to the slot named in cellIndices, so
                // those indices must be below 32 and unused slots stay null.
                sheet.cells = new BraceCell[32];
                int offset = 0;
                for (int id = 0; id < count; ++id) {
                    BraceCell cell = new BraceCell();
                    
                    int cellWidth = rects[id][2];
                    int cellHeight = rects[id][3];
                    
                    cell.left = rects[id][0];
                    cell.top = rects[id][1];
                    cell.width = cellWidth;
                    cell.height = cellHeight;
                    cell.bounds = new RectF();
                    // Example: an offsets row {100, 40, 30, 20} gives bounds from 100,40 to
                    // 130,60.
                    cell.bounds.left = offsets[id][0] - sheet.bounds.left;
                    cell.bounds.top = offsets[id][1] - sheet.bounds.top;
                    cell.bounds.right = cell.bounds.left + offsets[id][2];
                    cell.bounds.bottom = cell.bounds.top + offsets[id][3];
                    cell.pixels = new int[cellWidth * cellHeight];
                    cell.mask = new byte[cellWidth * cellHeight];
                    // The cell's pixels are copied out of a temporary sub-bitmap, which is
                    // recycled at once.
                    Bitmap bitmap = Bitmap.createBitmap(sheet.bitmap, cell.left - sheet.bounds.left, cell.top - sheet.bounds.top, cellWidth, cellHeight);
                    bitmap.getPixels(cell.pixels, 0, cell.width, 0, 0, cell.width, cell.height);
                    bitmap.recycle();
                    // maskPosition walks the mask buffer: in bytes for the three-byte format, in
                    // bits for the packed format.
                    int maskPosition = offset;
                    int top = cell.top;
                    if (scaledMask) {
                        
                        // Three-byte format: each pixel begins with a level byte. Levels 0 and -1
                        // take one byte and leave the pixel as copied from the sheet. Any other
                        // level is followed by two offset bytes, so it takes three.
                        cell.tintedPixels = new int[cell.width * cell.height];
                        Bitmap sheetBitmap = sheet.bitmap;
                        byte[] mask = cell.mask;
                        int[] pixels = cell.pixels;
                        int[] tintedPixels = cell.tintedPixels;
                        byte[] buffer = maskBuffer;
                        int sampleOffsets;
                        int shadeOffsets;
                        int level;
                        
                        float[] colorMap = new float[16];
                        for (step = 0; step < 16; ++step) {
                            // Level 0 maps to 1.0 and level 15 to 0.0 in steps of 1/15; level 5
                            // gives 10/15, about 0.667. Levels that index it must lie from 1 to
                            // 15.
                            colorMap[step] = (15.0f - step) / 15.0f;
                        }
                        
                        int xm = 0;
                        int x = cell.left;
                        int ym = 0;
                        int y = top;
                        // xm and ym count from 0 inside the cell, while x and y stay in sheet
                        // coordinates; xm goes back to 0 at each new row.
                        for (; y < top + cell.height; ++y, xm = 0, ym++) {
                            
                            for (x = cell.left; x < cell.left + cell.width; ++x, xm++) {
                                
                                level = buffer[maskPosition];
                                mask[xm + (ym * cell.width)] = (byte) level;
                                if (level == 0 || level == -1) {
                                    
                                    ++maskPosition;
                                    continue;
                                }
                                
                                // Each offset byte holds an x offset in its high nibble and a y
                                // offset in its low one, each less 8. So 0x9A samples x+1, y+2,
                                // and samples fall from 8 pixels before to 7 after the current
                                // pixel.
                                sampleOffsets = (buffer[maskPosition + 1] & 0xff);
                                shadeOffsets = (buffer[maskPosition + 2] & 0xff);
                                pixels[xm + (ym * cell.width)] = sheetBitmap.getPixel((sampleOffsets >> 4) - 8 + x, (sampleOffsets & 0xf) - 8 + y);
                                
                                // shade the second sampled pixel by the mask level, alpha stays zero
                                float shade = colorMap[level];
                                int pixel = sheetBitmap.getPixel((shadeOffsets >> 4) - 8 + x, (shadeOffsets & 0xf) - 8 + y);
                                // Each RGB channel is multiplied by the shade and truncated: red
                                // 200 at level 5 gives 133.
                                tintedPixels[xm + (ym * cell.width)] = (int) ((pixel >> 16 & 0xff) * shade) << 16
                                        | (int) ((pixel >> 8 & 0xff) * shade) << 8 | (int) ((pixel & 0xff) * shade);
                                
                                maskPosition += 3;
                            }
                            
                        }
                    } else {
                        // one mask bit per pixel, most significant bit first
                        for (int bit = maskPosition; bit < maskPosition + cell.width * cell.height; ++bit) {
                            cell.mask[bit - maskPosition] = (maskBuffer[bit / 8] << bit % 8 & 0x80) == 0 ? (byte) 0 : (byte) -1;
                        }
                        maskPosition += cell.width * cell.height;
                    }
                    // offset carries the stream position into the next cell, so cells must be
                    // listed in the order their mask data is stored.
                    offset = maskPosition;
                    cell.fillColor = 0xFF31D99E;
                    cell.strokeColor = 0xFF31D99E;
                    sheet.cells[cellIndices[id]] = cell;
                }
                // All cells are built before the callback is posted to run on the main looper.
                if (callback != null) {
                    new Handler(context.getMainLooper()).post(callback);
                }
                sheet.loading = false;
                break;
            }
            default: {
                Context context = this.context;
                String input = (String) this.input;
                AdRequest payload = (AdRequest) this.payload;
                // index carries the orientation here, and the constructor for this kind always
                // sets it to 1.
                int orientation = this.index;
                AppOpenAdLoadCallback callback = (AppOpenAdLoadCallback) this.holder;
                try {
                    AdRequestData request = payload.request;
                    AdapterCreator adapterCreator = new AdapterCreator();
                    try {
                        AdSizeParcel adSize = AdSizeParcel.appOpen();
                        ClientApi clientApi = ClientRegistry.instance.clientApi;
                        // A null manager ends the task with no load and no callback.
                        AppOpenAdManager adManager = (AppOpenAdManager) new AppOpenAdManagerCreator(clientApi, context, adSize, input, adapterCreator).create(context, false);
                        if (adManager != null) {
                            // Orientation 3 skips the orientation call.
                            if (orientation != 3) {
                                adManager.setOrientation(new OrientationParcel(orientation));
                            }
                            
                            AppOpenAdListener adListener = new AppOpenAdListener(callback, input);
                            adManager.setAdListener(adListener);
                            adManager.loadAd(AdRequestParcelFactory.create(context, request));
                        }
                    }
                    catch (RemoteException e) {
                        // A failing remote call is only logged, while an IllegalStateException
                        // from anywhere in setup goes to the crash reporter under AppOpenAd.load.
                        AdsLogger.logError("#007 Could not call remote method.", e);
                    }
                }
                catch (IllegalStateException e) {
                    CrashReporter.getInstance(context).report("AppOpenAd.load", e);
                }
            }
        }
    }

    /**
     * App-open ad task: input is the string passed to both the manager creator and the listener,
     * and holder is the load callback.
     */
    public BitmapLoadTask(Context context, String input, AdRequest payload, AppOpenAdLoadCallback holder) {
        super();
        this.kind = 1;
        this.context = context;
        this.input = input;
        this.payload = payload;
        this.index = 1;
        this.holder = holder;
    }

    /**
     * Sheet-loading task for model index; payload runs on the main thread after the cells
     * are built.
     */
    public BitmapLoadTask(BraceBitmapSheet holder, HomeActivityBase context, PaletteConfig input, int index, CallbackRunnable payload) {
        super();
        this.kind = 0;
        this.holder = holder;
        this.context = context;
        this.input = input;
        this.index = index;
        this.payload = payload;
    }
}
