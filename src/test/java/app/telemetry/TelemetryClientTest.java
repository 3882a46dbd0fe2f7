/*
 * Sends one telemetry record through TelemetryClient to a fake service that Robolectric binds for
 * the service's start intent. It then checks that the task completes without exception and that
 * the fake received config version 7.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import connection.PlayServices;
import connection.TelemetryData;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    @Test
    public void sendTelemetryDataReachesPlayServices() {
        Application app = RuntimeEnvironment.getApplication();
        PlayServices playServices = new PlayServices();
        // Any bindService for this action and package connects to playServices instead of a real
        // service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "PlayServices"), playServices);

        Task task = new TelemetryClient(app).sendTelemetryData(new TelemetryData(7));
        // Runs the work queued on the main looper so the bind and send can finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isComplete());
        assertNull(task.getException());
        assertEquals(7, playServices.received.get(0).configVersion);
    }
}
