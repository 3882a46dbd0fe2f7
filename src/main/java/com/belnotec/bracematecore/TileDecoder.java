/*
 * Passes bracket cell data to NativeCTM and queues tile requests on a shared background
 * HandlerThread. decodeTiles packs up to 32 cells of a sheet into parallel arrays for
 * NativeCTM.setCells. updateTile recolours one cell's stroke in the sheet bitmap, but only when
 * the colour differs from the stored one. requestTiles posts one message per page entry and then a
 * final message carrying the target view, all handled by TileHandler on the worker looper.
 */
package com.belnotec.bracematecore;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.widget.ImageView;

public final class TileDecoder {

	public static TileDecoder instance;

	public BraceBitmapSheet source;
	public final TileHandler handler;

	public TileDecoder() {
		// The worker thread is a static that every decoder shares. The first constructor starts it
		// at background priority.
		if(WorkerThread.thread == null) {
			WorkerThread.thread = new HandlerThread("worker", Process.THREAD_PRIORITY_BACKGROUND);
			WorkerThread.thread.start();	
		}
		// HandlerThread.getLooper waits until the started thread's looper exists.
		Looper looper = WorkerThread.thread.getLooper();
		handler = new TileHandler(this, looper);
	}
	
	public static void decodeTiles(TileDecoder decoder, BraceBitmapSheet source) {
		// A null source still calls NativeCTM.setCells, with zero length and null arrays.
		if(source == null) {
			NativeCTM.setCells(0, null, null, null, null);
		} else {
			BraceCell[] cells = source.cells;
			byte[][] masks = new byte[32][];
			int[][] pixels = new int[32][];
			int[][] tintedPixels = new int[32][];
			int[] params = new int[128];

			// Sums the mask lengths of the non-null cells only. For example, two cells with
			// 100-byte masks give 200. Null cells leave null array slots and zero params.
			int bytesLength = 0;

			for(int itemIndex = 0; itemIndex < 32; ++itemIndex) {
				BraceCell cell = cells[itemIndex];
				if(cell != null) {
					byte[] mask = cell.mask;
					bytesLength += mask.length;

					masks[itemIndex] = mask;
					pixels[itemIndex] = cell.pixels;
					tintedPixels[itemIndex] = cell.tintedPixels;

					// Each cell owns four params. Index 3, for example, fills params[12..15].
					int paramBase = itemIndex * 4;
					params[paramBase + 0] = cell.left;
					params[paramBase + 1] = cell.top;
					params[paramBase + 2] = cell.width;
					params[paramBase + 3] = cell.height;
				}
			}
			NativeCTM.setCells(bytesLength, masks, pixels, tintedPixels, params);
		}
	}

	public static void updateTile(TileDecoder decoder, int itemIndex, int strokeColor) {
		BraceBitmapSheet source = decoder.source;
		BraceCell cell = source.cells[itemIndex];
		// The stored stroke colour is updated after recolouring, so a repeated request with the
		// same colour is skipped.
		if (cell != null && strokeColor != cell.strokeColor) {
			NativeCTM.recolourCell(cell.fillColor, strokeColor, itemIndex, source.bitmap);
			cell.strokeColor = strokeColor;
		}
	}

	public void requestTiles(int[] page, ImageView target) {
		Handler handler = this.handler;
		for(int i = 0; i < page.length; ++i) {
			// Each message's what is the cell index and its arg1 is that cell's value from the
			// page.
			handler.sendMessage(handler.obtainMessage(i, page[i], 0));
		}
		// Sent after every cell message, so on the single looper it is handled last. With 32-entry
		// pages the indices stay below this 100.
		handler.sendMessage(handler.obtainMessage(100, target));
	}
}
