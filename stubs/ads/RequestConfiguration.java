package ads;

// Stand-in for the ads SDK's RequestConfiguration; -1 leaves a tag unspecified.
public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1, tagForUnderAgeOfConsent = -1;
}
