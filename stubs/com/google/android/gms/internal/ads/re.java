package com.google.android.gms.internal.ads;

import android.content.Context;

// Stand-in for the ads SDK's flag list and its loading.
public final class re {
    public static final qf g9 = new qf(Boolean.FALSE);

    // Loads the server-sent flag values; without a network there are none and every flag keeps
    // its default.
    public static void a(Context context) {
    }
}
