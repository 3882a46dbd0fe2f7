package ads;

import adrequest.AdRequestBuilder;

// Stand-in for the ads SDK's AdRequest as a banner view loads it.
public final class AdRequestWrapper extends AdRequest {
    public AdRequestWrapper(AdRequestBuilder builder) {
        super(builder);
    }
}
