package app.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import connection.ConnectionResult;

/**
 * Play services' answer to getRemoteService: on success the binder must serve the client's
 * descriptor; it becomes the client's service and the client reports connected. A failure goes to
 * the client's failed listener.
 */
public final class PostInitCallback extends PendingCallback
{

  public final RemoteServiceClient client;

  public final IBinder binder;

  public PostInitCallback(RemoteServiceClient client, int statusCode, IBinder binder, Bundle extras)
  {
    super(client, statusCode, extras);
    this.client = client;
    this.binder = binder;
  }

  @Override
  public final boolean onSuccess()
  {
    try
    {
      if (!client.getServiceDescriptor().equals(binder.getInterfaceDescriptor()))
      {
        return false;
      }
    }
    catch (RemoteException e)
    {
      return false;
    }
    client.service = client.createServiceInterface(binder);
    client.callbacks.onConnected();
    return true;
  }

  @Override
  public final void onResult(ConnectionResult result)
  {
    client.failedListener.onConnectionFailed(result);
  }
}
