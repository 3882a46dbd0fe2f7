/*
 * Callbacks reporting that a connection was made or was suspended with a cause code.
 */
package app.connection;

public interface ConnectionCallbacks
{
  void onConnected();

  void onConnectionSuspended(int cause);
}
