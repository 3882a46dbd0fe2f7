package callbacks;

import android.os.Parcel;
import android.os.RemoteException;

import app.connection.RemoteServiceClient;
import app.telemetry.TelemetryServiceProxy;

import calls.ApiCall;

import connection.TelemetryData;

import tasks.Task;

/**
 * Stands in for Play services' client telemetry call: sends one TelemetryData to the connected
 * telemetry service (call 1, one-way) and completes the task.
 */
public final class TelemetryDataSender implements ApiCall.Runner {

    private final TelemetryData data;

    public TelemetryDataSender(TelemetryData data) {
        this.data = data;
    }

    @Override
    public void run(RemoteServiceClient client, Task task) throws RemoteException {
        TelemetryServiceProxy service = (TelemetryServiceProxy) client.service;
        Parcel parcel = service.obtainData();
        data.writeToParcel(parcel, 0);
        service.transactOneway(1, parcel);
        task.setResult();
    }
}
