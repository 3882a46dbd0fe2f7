package adsclient;

import ads.RequestConfiguration;

// Stand-in for the ads SDK's parcel carrying a RequestConfiguration to its service.
public final class RequestConfigurationParcel {
    public final int tagForChildDirectedTreatment, tagForUnderAgeOfConsent;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.tagForChildDirectedTreatment = configuration.tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = configuration.tagForUnderAgeOfConsent;
    }
}
