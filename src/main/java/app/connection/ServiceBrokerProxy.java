package app.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import connection.BinderProxy;

/**
 * Calls Play services' service broker: getService (call 46) sends the callbacks binder with the
 * wanted service's id and extras; the broker answers through the callbacks.
 */
public final class ServiceBrokerProxy extends BinderProxy
{

  public ServiceBrokerProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.common.internal.IGmsServiceBroker", 1);
  }

  public final void getService(GmsCallbacks callbacks, int serviceId, Bundle extras) throws RemoteException
  {
    Parcel data = obtainData();
    data.writeStrongBinder(callbacks);
    data.writeInt(serviceId);
    data.writeBundle(extras);
    transactOneway(46, data);
  }
}
