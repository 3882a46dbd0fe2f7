package u2;

import android.content.Context;

import com.google.android.gms.internal.ads.hl;

// Stand-in for the ads SDK's app-open ad manager creator.
public final class g_2 {
    private final String adUnitId;

    public g_2(n_2 clientApi, Context context, d3_2 size, String adUnitId, hl adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remoteOnly) {
        return new j0_2(adUnitId);
    }
}
