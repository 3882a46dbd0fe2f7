/*
 * Passes a connection outcome to the client's connection listener: the given result through
 * onResult, or a success result through onSuccess, which then returns true.
 */
package app.connection;

import connection.ConnectionResult;

public final class ConnectionResultHandler extends PendingCallback {

  public final RemoteServiceClient client;

  public ConnectionResultHandler(RemoteServiceClient client, int statusCode)
  {
    super(client, statusCode, null);
    this.client = client;
  }

  @Override
  public final void onResult(ConnectionResult result)
  {
    client.connectionListener.onConnectionResult(result);
  }

  @Override
  public final boolean onSuccess()
  {
    client.connectionListener.onConnectionResult(ConnectionResult.RESULT_SUCCESS);

    return true;
  }

}
