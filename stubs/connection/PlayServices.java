package connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.connection.ServiceBrokerProxy;

/**
 * Stands in for Google Play services on the device, as the binder its service binds to: the
 * in-process service broker (IGmsServiceBroker) answers getService by calling the client's
 * IGmsCallbacks with the client telemetry service (id 270), or with status 1 (service missing)
 * for any other id. The telemetry service records each TelemetryData it receives.
 */
public final class PlayServices extends Binder {

    public final List<TelemetryData> received = new ArrayList<>();

    private final Binder telemetry = new Binder("com.google.android.gms.common.internal.service.IClientTelemetryService") {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(getInterfaceDescriptor());
            received.add(TelemetryData.CREATOR.createFromParcel(data));
            return true;
        }
    };

    public PlayServices() {
        attachInterface(new ServiceBrokerProxy(this), "com.google.android.gms.common.internal.IGmsServiceBroker");
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(getInterfaceDescriptor());
        IBinder callbacks = data.readStrongBinder();
        boolean known = data.readInt() == 270;
        Parcel answer = Parcel.obtain();
        Parcel answerReply = Parcel.obtain();
        answer.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        answer.writeInt(known ? 0 : 1);
        answer.writeStrongBinder(known ? telemetry : null);
        answer.writeInt(0);
        try {
            callbacks.transact(1, answer, answerReply, 0);
            answerReply.readException();
        } finally {
            answer.recycle();
            answerReply.recycle();
        }
        return true;
    }
}
