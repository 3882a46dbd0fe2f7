package connection;

/**
 * Stands in for Play services' TelemetryLoggingOptions: the api name sent with the service request.
 */
public final class ApiOptions {

    public static final ApiOptions DEFAULT = new ApiOptions(null);

    public final String api;

    public ApiOptions(String api) {
        this.api = api;
    }
}
