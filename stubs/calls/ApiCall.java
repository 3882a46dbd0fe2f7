package calls;

import android.os.RemoteException;

import app.connection.RemoteServiceClient;

import features.Feature;

import tasks.Task;

/**
 * Stands in for Play services' TaskApiCall and its Builder: the features a call needs and the
 * runner that does it on the connected client.
 */
public final class ApiCall {

    /** Stands in for Play services' RemoteCall: runs on the connected client, settles the task. */
    public interface Runner {
        void run(RemoteServiceClient client, Task task) throws RemoteException;
    }

    public Feature[] features;

    public boolean autoResolve;

    public Runner runner;

    public int methodKey;

    public ApiCall() {
    }

    public ApiCall(ApiCall builder, Feature[] features, boolean autoResolve, int methodKey) {
        this.runner = builder.runner;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
