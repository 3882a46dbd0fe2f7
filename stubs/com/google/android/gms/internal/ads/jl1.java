package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import u2.d2_2;

// Stand-in for the ads SDK's ad request parcel factory: the parcel here is the request's extras.
public final class jl1 {
    public static Bundle c(Context context, d2_2 request) {
        return new Bundle(request.extras);
    }
}
