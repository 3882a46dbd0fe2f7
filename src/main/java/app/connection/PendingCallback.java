package app.connection;

import android.os.Bundle;
import connection.ConnectionResult;

/**
 * A connection step the client's handler runs: status 0 runs onSuccess (false there counts as
 * status 8, internal error); any other status goes to onResult.
 */
public abstract class PendingCallback
{

  public final int statusCode;

  public PendingCallback(RemoteServiceClient client, int statusCode, Bundle resolution)
  {
    this.statusCode = statusCode;
  }

  public abstract void onResult(ConnectionResult result);

  public abstract boolean onSuccess();

  public final void deliver()
  {
    if (statusCode != 0)
    {
      onResult(new ConnectionResult(statusCode));
    }
    else if (!onSuccess())
    {
      onResult(new ConnectionResult(8));
    }
  }
}
