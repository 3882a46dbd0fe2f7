/*
 * Connects to the remote client-telemetry service on top of BaseServiceClient. It supplies the
 * start action, the interface descriptor, the minimum version, the required features and the extra
 * request arguments. createServiceInterface turns the connected IBinder into a
 * TelemetryServiceProxy, and the stored ApiOptions only contribute their api name to the request
 * bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.connection.ConnectionCallbacks;
import calls.OnConnectionFailedListener;

import connection.ApiOptions;
import connection.BaseServiceClient;
import connection.ClientSettings;

import constants.ApiFeatures;

import features.Feature;

public final class TelemetryServiceClient extends BaseServiceClient {
    public final ApiOptions apiOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener);
        this.apiOptions = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            // When the binder returns a local TelemetryServiceProxy for this descriptor, that
            // object is used directly; otherwise a new proxy wraps the binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return telemetryServiceProxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ApiFeatures.CLIENT_TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        ApiOptions options = this.apiOptions;
        Bundle bundle = new Bundle();
        String api = options.api;
        // The api key is left out when no name is set, so the bundle can be empty.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
