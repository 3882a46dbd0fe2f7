package constants;

import features.Feature;

/**
 * Stands in for Play services' feature constants used by the client telemetry API.
 */
public final class ApiFeatures {

    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY");

    public static final Feature[] CLIENT_TELEMETRY_FEATURES = {CLIENT_TELEMETRY};
}
