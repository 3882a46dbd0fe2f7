/*
 * Drives GmsCallbacks through raw binder transactions. Codes 1 and 3 are answered and queue
 * message 1 on the client's handler, code 2 is answered without queueing it, and other codes are
 * refused. One instance takes only one code-1 call, and a config arriving with code 3 replaces the
 * stored one only when its version is higher.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.telemetry.TelemetryServiceClient;
import connection.ApiOptions;
import connection.ClientSettings;

@RunWith(RobolectricTestRunner.class)
public class GmsCallbacksTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh client; its
     * handler is where the callbacks post.
     */
    private final RemoteServiceClient client = new TelemetryServiceClient(RuntimeEnvironment.getApplication(),
            Looper.getMainLooper(), new ClientSettings(), ApiOptions.DEFAULT, null, null);

    // Code 2 carries (status, bundle); codes 1 and 3 carry (status, binder, bundle or info).
    private static boolean call(GmsCallbacks callbacks, int code, Parcelable last) throws RemoteException {
        // The layout the stub reads is the token, status 0, a null binder except for code 2, then
        // 1 to mark the parcelable present, then the parcelable itself.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(0);
        if (code != 2) {
            data.writeStrongBinder(null);
        }
        data.writeInt(1);
        last.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        boolean handled = callbacks.transact(code, data, reply, 0);
        // Rethrows any exception the stub recorded in the reply.
        reply.readException();
        return handled;
    }

    @Test
    public void answersCodesOneToThreeAndRefusesOthers() throws RemoteException {
        assertTrue(call(new GmsCallbacks(client, 1), 1, new Bundle()));
        assertTrue(client.handler.hasMessages(1));
        // Clears the queue so the code 2 check sees only what that call posts.
        client.handler.removeMessages(1);
        assertTrue(call(new GmsCallbacks(client, 1), 2, new Bundle()));
        assertFalse(client.handler.hasMessages(1));
        assertTrue(call(new GmsCallbacks(client, 1), 3, new ConnectionInfo(new Bundle(), null)));
        assertTrue(client.handler.hasMessages(1));
        assertFalse(call(new GmsCallbacks(client, 1), 4, new Bundle()));
    }

    @Test
    public void secondPostInitOnOneCallFailsItsCheck() throws RemoteException {
        GmsCallbacks callbacks = new GmsCallbacks(client, 1);
        call(callbacks, 1, new Bundle());
        // The second code-1 call on the same instance ends in NullPointerException.
        assertThrows(NullPointerException.class, () -> call(callbacks, 1, new Bundle()));
    }

    @Test
    public void newerServiceConfigReplacesStoredOneAndOlderDoesNot() throws RemoteException {
        ServiceConfigStore store = ServiceConfigStore.getInstance();
        // The store is a shared singleton, so the baseline version 2 is set first.
        store.config = new ServiceConfig(2);
        call(new GmsCallbacks(client, 1), 3, new ConnectionInfo(null, new ConfigHolder(new ServiceConfig(3))));
        assertEquals(3, store.config.version);
        call(new GmsCallbacks(client, 1), 3, new ConnectionInfo(null, new ConfigHolder(new ServiceConfig(2))));
        assertEquals(3, store.config.version);
    }
}
