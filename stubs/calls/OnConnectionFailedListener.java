package calls;

import connection.ConnectionResult;

/**
 * Stands in for Play services' OnConnectionFailedListener.
 */
public interface OnConnectionFailedListener {

    void onConnectionFailed(ConnectionResult result);
}
