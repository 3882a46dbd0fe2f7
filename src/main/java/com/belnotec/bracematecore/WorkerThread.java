package com.belnotec.bracematecore;

import android.os.HandlerThread;

/**
 * Holds the one "worker" thread that every TileDecoder's handler runs on.
 */
public final class WorkerThread {
    public static HandlerThread thread;
}
