package adsclient;

import android.os.Bundle;

// Stand-in for the ads SDK's internal ad request: the extras an AdRequest carries.
public final class AdRequestData {
    public final Bundle extras;

    public AdRequestData(Bundle extras) {
        this.extras = extras;
    }
}
