package connection;

/**
 * Stands in for Play services' ConnectionResult: the status code of a connection attempt
 * (0 success, 1 service missing, 8 internal error, 16 the service could not be bound).
 */
public final class ConnectionResult {

    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);

    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
