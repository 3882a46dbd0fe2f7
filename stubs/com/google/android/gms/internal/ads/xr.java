package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Stand-in for the ads SDK's background executors.
public final class xr {
    public static final Executor a = Executors.newCachedThreadPool(), b = Executors.newSingleThreadExecutor();
}
