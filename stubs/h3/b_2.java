package h3;

/**
 * Stands in for Play services' ConnectionResult: the status code of a connection attempt
 * (0 success, 1 service missing, 8 internal error, 16 the service could not be bound).
 */
public final class b_2 {

    public static final b_2 m = new b_2(0);

    public final int statusCode;

    public b_2(int statusCode) {
        this.statusCode = statusCode;
    }
}
