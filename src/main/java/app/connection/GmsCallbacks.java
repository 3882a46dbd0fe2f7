/*
 * Receives binder transactions for the IGmsCallbacks interface and turns an init-complete report
 * into a PostInitCallback, posted as message 1 to the client's handler and tagged with clientId.
 * The client reference is cleared after the first such report, so any later report reaches the
 * null check with no client. For telemetry clients, the service config from the connection info is
 * merged into the shared ServiceConfigStore before the callback is posted. A handled code gets a
 * no-exception reply; an unknown code returns false.
 */
package app.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import app.telemetry.TelemetryServiceClient;
import connection.BinderStub;
import connection.ParcelHelper;
import connection.Preconditions;

public final class GmsCallbacks extends BinderStub
{

  public final int clientId;
  public RemoteServiceClient client;

  public GmsCallbacks(RemoteServiceClient client, int clientId)
  {

    super("com.google.android.gms.common.internal.IGmsCallbacks", 0);

    this.client = client;
    this.clientId = clientId;
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
  {

    switch(code)
    {
      // onPostInitComplete
      case 1:
      {
        // Fields are read in the order the sender wrote them: status code, service binder, then an
        // optional Bundle.
        int statusCode = data.readInt();
        IBinder binder = data.readStrongBinder();
        Bundle bundle = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");
        RemoteServiceClient target = client;
        PostInitCallback callback = new PostInitCallback(target, statusCode, binder, bundle);
        Handler handler = target.handler;
        handler.sendMessage(handler.obtainMessage(1, clientId, -1, callback));
        // Clearing the client makes this callback usable once for each service request.
        client = null;
        break;
      }

      // deprecated onAccountValidationComplete
      case 2:
      {
        // The payload is read and dropped, but the transaction still gets a no-exception reply.
        data.readInt();
        ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        break;
      }

      // onPostInitCompleteWithConnectionInfo
      case 3:
      {
        int statusCode = data.readInt();
        IBinder binder = data.readStrongBinder();
        ConnectionInfo info = ParcelHelper.readTypedObject(data, ConnectionInfo.CREATOR);
        RemoteServiceClient current = client;
        Preconditions.checkNotNull(current, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
        Preconditions.checkNotNull(info);
        current.connectionInfo = info;
        if (current instanceof TelemetryServiceClient)
        {
          // Keep the newest service config reported by the connection
          ConfigHolder holder = info.configHolder;
          ServiceConfigStore store = ServiceConfigStore.getInstance();
          ServiceConfig config;
          if (holder == null)
          {
            config = null;
          }
          else
          {
            config = holder.config;
          }
          // Under the store lock, a missing config resets the store to the default, and a present
          // one replaces the stored one only if it is newer; for example, stored version 3 and
          // incoming version 2 keeps version 3.
          synchronized (store)
          {
            if (config == null)
            {
              config = ServiceConfigStore.defaultConfig;
              store.config = config;
            }
            else
            {
              ServiceConfig stored = store.config;
              if (stored == null || stored.version < config.version)
              {
                store.config = config;
              }
            }
          }
        }
        // As in case 1, only a Bundle is passed on, here the extras of the connection info.
        Bundle extras = info.extras;
        Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");
        RemoteServiceClient target = client;
        PostInitCallback callback = new PostInitCallback(target, statusCode, binder, extras);
        Handler handler = target.handler;
        handler.sendMessage(handler.obtainMessage(1, clientId, -1, callback));
        client = null;
        break;
      }

      // No reply is written for unknown codes.
      default:
        return false;
    }

  reply.writeNoException();

  return true;
  }


}   // End GmsCallbacks
