package api;

import android.content.Context;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

import app.connection.ConnectionCallbacks;
import app.connection.RemoteServiceClient;

import calls.ApiCall;
import calls.OnConnectionFailedListener;

import connection.ApiOptions;
import connection.ClientSettings;

import tasks.Task;
import connection.ConnectionResult;

/**
 * Stands in for Play services' GoogleApi with the part of GoogleApiManager it uses: builds the
 * API's client, connects it, asks for the service once bound, and runs the waiting calls once
 * connected; a failed connection fails their tasks.
 */
public abstract class ApiClient implements ConnectionCallbacks, OnConnectionFailedListener, RemoteServiceClient.ConnectionListener {

    private final Context context;

    private final Api api;

    private final ApiOptions options;

    private final ApiSettings settings;

    private final Map<Task, ApiCall> waiting = new LinkedHashMap<>();

    private RemoteServiceClient client;

    protected ApiClient(Context context, Api api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /**
     * Unlike Play services, which queues calls on GoogleApiManager's handler thread and checks
     * their features, this stub runs them on the calling thread and ignores method and features.
     */
    protected final Task runCall(int method, ApiCall call) {
        Task task = new Task();
        waiting.put(task, call);
        if (client == null) {
            client = api.builder.buildClient(context, settings.looper, new ClientSettings(), options, this, this);
            client.connect(this);
        } else if (client.service != null) {
            onConnected();
        }
        return task;
    }

    @Override
    public final void onConnectionResult(ConnectionResult result) {
        if (result.statusCode == 0) {
            client.getRemoteService();
        } else {
            onConnectionFailed(result);
        }
    }

    @Override
    public final void onConnected() {
        for (Map.Entry<Task, ApiCall> entry : waiting.entrySet()) {
            try {
                entry.getValue().runner.run(client, entry.getKey());
            } catch (RemoteException e) {
                entry.getKey().setException(e);
            }
        }
        waiting.clear();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        client = null;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        for (Task task : waiting.keySet()) {
            task.setException(new IllegalStateException("Play services connection failed: " + result.statusCode));
        }
        waiting.clear();
        client = null;
    }
}
