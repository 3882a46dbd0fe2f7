/*
 * Android ServiceConnection that stores the service broker on the client under the client's lock
 * and reports connection changes to the client's handler, tagged with clientId. On connect it
 * posts message 7 carrying a ConnectionResultHandler with status 0. On disconnect it clears the
 * broker and posts message 6 with argument 1.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnectionImpl implements ServiceConnection
{
  public final RemoteServiceClient client;
  public final int clientId;

  public ServiceConnectionImpl(RemoteServiceClient client, int clientId)
  {
    this.client = client;
    this.clientId = clientId;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    RemoteServiceClient client = this.client;

    // A null binder goes to the client's null-binding handler, and nothing is posted.
    if (binder == null)
    {
      RemoteServiceClient.onNullBinding(client);

    }
    else
    {
      // lock is the object to sync with
      synchronized (client.lock)
      {
        // A broker object in the same process is reused directly; otherwise the binder is wrapped
        // in a new proxy.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
        client.serviceBroker = iInterface instanceof ServiceBrokerProxy ?
          (ServiceBrokerProxy) iInterface :
          new ServiceBrokerProxy(binder);
      }
        RemoteServiceClient target = this.client;
        ConnectionResultHandler resultHandler = new ConnectionResultHandler(target, 0);
        Handler handler = target.handler;
        handler.sendMessage(handler.obtainMessage(7, clientId, -1, resultHandler));
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    synchronized (this.client.lock)
    {
      client.serviceBroker = null;
    }
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(6, clientId, 1));
  }

}
