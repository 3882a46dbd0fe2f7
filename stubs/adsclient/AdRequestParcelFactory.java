package adsclient;

import android.content.Context;
import android.os.Bundle;

// Stand-in for the ads SDK's ad request parcel factory: the parcel here is the request's extras.
public final class AdRequestParcelFactory {
    public static Bundle create(Context context, AdRequestData request) {
        return new Bundle(request.extras);
    }
}
