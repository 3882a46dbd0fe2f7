package adrequest;

import android.os.Bundle;

// Stand-in for the ads SDK's AdRequest.Builder.
public final class AdRequestBuilder {
    public final Bundle extras = new Bundle();

    // kind picks the SDK's builder variant; the stand-in has one.
    public AdRequestBuilder(int kind) {
    }

    public void addExtras(Bundle extras) {
        this.extras.putAll(extras);
    }
}
