package ads;

import android.os.Bundle;

import adrequest.AdRequestBuilder;
import adsclient.AdRequestData;

// Stand-in for the ads SDK's AdRequest: request holds the built request.
public class AdRequest {
    public final AdRequestData request;

    public AdRequest(AdRequestBuilder builder) {
        this.request = new AdRequestData(new Bundle(builder.extras));
    }
}
