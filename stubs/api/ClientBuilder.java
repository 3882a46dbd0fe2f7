/*
 * Builds an API's client; subclasses supply buildClient.
 */
package api;

import android.content.Context;
import android.os.Looper;

import app.connection.ConnectionCallbacks;
import app.connection.RemoteServiceClient;

import calls.OnConnectionFailedListener;

import connection.ApiOptions;
import connection.ClientSettings;

/**
 * Stands in for Play services' Api.AbstractClientBuilder: builds an API's client.
 */
public abstract class ClientBuilder {

    public abstract RemoteServiceClient buildClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener);
}
