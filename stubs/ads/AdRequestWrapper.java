package ads;

import adrequest.AdRequestBuilder;
import o2.f_2;

// Stand-in for the ads SDK's AdRequest as a banner view loads it.
public final class AdRequestWrapper extends f_2 {
    public AdRequestWrapper(AdRequestBuilder builder) {
        super(builder);
    }
}
