package calls;

/**
 * Stands in for Play services' OnConnectionFailedListener.
 */
public interface OnConnectionFailedListener {

    void onConnectionFailed(h3.b_2 result);
}
