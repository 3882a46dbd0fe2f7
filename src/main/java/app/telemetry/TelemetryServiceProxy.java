package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ea;

/**
 * Binder wrapper whose descriptor must match the one TelemetryServiceClient uses.
 */
public final class TelemetryServiceProxy extends ea {

    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

}
