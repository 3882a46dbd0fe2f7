/*
 * Wraps a telemetry-service binder in BinderProxy under the same interface descriptor that
 * TelemetryServiceClient declares.
 */
package app.telemetry;

import android.os.IBinder;

import connection.BinderProxy;

public final class TelemetryServiceProxy extends BinderProxy {

    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

}
