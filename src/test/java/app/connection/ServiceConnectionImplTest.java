/*
 * Checks how ServiceConnectionImpl handles binders. A binder offering a local broker under the
 * broker descriptor is used as it is. Any other binder is wrapped so that asBinder returns it. A
 * disconnect clears the broker at once, while the suspension reaches the callbacks only after the
 * main looper runs.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.telemetry.TelemetryServiceClient;
import connection.ApiOptions;
import connection.ClientSettings;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionImplTest {

    @Test
    public void reusesInProcessBrokerWrapsRemoteOneAndPostsDisconnect() {
        List<Integer> suspended = new ArrayList<>();
        ConnectionCallbacks callbacks = new ConnectionCallbacks() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionSuspended(int cause) {
                // Records each suspension cause so the count and value can be checked.
                suspended.add(cause);
            }
        };
        RemoteServiceClient client = new TelemetryServiceClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), new ClientSettings(), ApiOptions.DEFAULT, callbacks, null);
        client.connectionListener = result -> { };
        ServiceConnectionImpl connection = new ServiceConnectionImpl(client, 1);

        Binder inProcess = new Binder();
        ServiceBrokerProxy broker = new ServiceBrokerProxy(inProcess);
        // attachInterface makes queryLocalInterface return broker for this descriptor.
        inProcess.attachInterface(broker, "com.google.android.gms.common.internal.IGmsServiceBroker");
        connection.onServiceConnected(null, inProcess);
        assertSame(broker, client.serviceBroker);

        Binder remote = new Binder();
        connection.onServiceConnected(null, remote);
        assertSame(remote, client.serviceBroker.asBinder());

        connection.onServiceDisconnected(null);
        assertNull(client.serviceBroker);
        // The suspension is posted rather than called, so it runs only here; cause 1 is expected
        // exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), suspended);
    }
}
