/*
 * Supplies the client factory behind the telemetry API: buildClient passes all its arguments to a
 * new TelemetryServiceClient and returns it, so each call yields a fresh client.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.ClientBuilder;

import app.connection.ConnectionCallbacks;
import app.connection.RemoteServiceClient;

import calls.OnConnectionFailedListener;

import connection.ApiOptions;
import connection.ClientSettings;

/**
 * Builds the TelemetryServiceClient behind TelemetryClient.API.
 */
public final class TelemetryClientBuilder extends ClientBuilder {

    /**
     * The kind argument is not stored, so every builder builds the same client.
     */
    public TelemetryClientBuilder(int kind) {
    }

    @Override
    public final RemoteServiceClient buildClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, failedListener);
    }
}
