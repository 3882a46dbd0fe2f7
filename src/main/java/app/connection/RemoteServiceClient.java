package app.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import calls.OnConnectionFailedListener;
import connection.ConnectionResult;

/**
 * Binds a Play services API's service through ServiceConnectionImpl and asks the bound service
 * broker for it with GmsCallbacks. Their steps come back on handler: 1 post-init and 7 connection
 * result carry a PendingCallback, 6 says the service disconnected (arg2 the cause).
 */
public abstract class RemoteServiceClient
{

  /** Hears whether the service bound (ConnectionResult 0) or why not. */
  public interface ConnectionListener
  {
    void onConnectionResult(ConnectionResult result);
  }

  public final Context context;
  public final int serviceId;
  public final ConnectionCallbacks callbacks;
  public final OnConnectionFailedListener failedListener;
  public final Object lock = new Object();
  public final Handler handler;
  public ServiceBrokerProxy serviceBroker;
  public ConnectionInfo connectionInfo;
  public ConnectionListener connectionListener;
  public IInterface service;
  private int clientId;

  protected RemoteServiceClient(Context context, Looper looper, int serviceId, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
  {
    this.context = context;
    this.serviceId = serviceId;
    this.callbacks = callbacks;
    this.failedListener = failedListener;
    handler = new Handler(looper, msg -> {
      if (msg.what == 6)
      {
        service = null;
        callbacks.onConnectionSuspended(msg.arg2);
      }
      else
      {
        ((PendingCallback) msg.obj).deliver();
      }
      return true;
    });
  }

  public abstract IInterface createServiceInterface(IBinder binder);

  public abstract Bundle getServiceRequestExtraArgs();

  public abstract String getServiceDescriptor();

  public abstract String getStartServiceAction();

  /** Binds Play services' service for this API; the listener hears the outcome. */
  public final void connect(ConnectionListener listener)
  {
    connectionListener = listener;
    Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
    if (!context.bindService(intent, new ServiceConnectionImpl(this, ++clientId), Context.BIND_AUTO_CREATE))
    {
      onNullBinding(this);
    }
  }

  /** Asks the bound broker for this API's service; the answer reaches GmsCallbacks. */
  public final void getRemoteService()
  {
    synchronized (lock)
    {
      try
      {
        serviceBroker.getService(new GmsCallbacks(this, clientId), serviceId, getServiceRequestExtraArgs());
      }
      catch (RemoteException e)
      {
        handler.sendMessage(handler.obtainMessage(1, clientId, -1, new PostInitCallback(this, 8, null, null)));
      }
    }
  }

  /** The service could not be bound: report status 16 as the connection result. */
  public static void onNullBinding(RemoteServiceClient client)
  {
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(7, client.clientId, -1, new ConnectionResultHandler(client, 16)));
  }
}
