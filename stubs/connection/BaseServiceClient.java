package connection;

import android.content.Context;
import android.os.Looper;

import app.connection.ConnectionCallbacks;
import app.connection.RemoteServiceClient;

import calls.OnConnectionFailedListener;

import features.Feature;

/**
 * Stands in for Play services' GmsClient: a RemoteServiceClient built with ClientSettings, and the
 * API details Play services' availability checks read.
 */
public abstract class BaseServiceClient extends RemoteServiceClient {

    protected BaseServiceClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, callbacks, failedListener);
    }

    public abstract int getMinApkVersion();

    public abstract Feature[] getApiFeatures();

    public abstract boolean requiresGooglePlayServices();
}
