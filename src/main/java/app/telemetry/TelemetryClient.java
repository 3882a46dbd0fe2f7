/*
 * Client entry point for sending telemetry data. A single shared Api descriptor is built once from
 * a client key and a TelemetryClientBuilder, and each instance uses it with default options and
 * settings. sendTelemetryData puts the data in a TelemetryDataSender, requires the
 * client-telemetry feature and passes the call to runCall, returning the resulting Task.
 */
package app.telemetry;

import android.content.Context;

import api.Api;
import api.ApiClient;
import api.ApiSettings;

import callbacks.TelemetryDataSender;

import calls.ApiCall;

import connection.ApiOptions;
import connection.TelemetryData;

import constants.ApiFeatures;

import features.Feature;

import keys.ClientKey;

import tasks.Task;

public final class TelemetryClient extends ApiClient {
    public static final Api API;

    static {
        ClientKey clientKey = new ClientKey(21);
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
        API = new Api("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, ApiOptions.DEFAULT, ApiSettings.DEFAULT);
    }

    public final Task sendTelemetryData(TelemetryData data) {
        ApiCall builder = new ApiCall();
        Feature[] features = new Feature[]{ApiFeatures.CLIENT_TELEMETRY};
        builder.features = features;
        builder.autoResolve = false;
        builder.runner = new TelemetryDataSender(data);
        return runCall(2, new ApiCall(builder, features, false, builder.methodKey));
    }
}
