/*
 * Posts two notifications, starts ActivityHome with the clearNotif extra set to one of their ids,
 * and checks that only that one is gone.
 */
package com.belnotec.bracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    @Test
    public void clearNotifCancelsThatNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A small icon is required for the manager to accept the notification.
        Notification reminder = new Notification.Builder(context, "reminders").setSmallIcon(R.drawable.ic_launcher).build();
        manager.notify(0, reminder);
        manager.notify(7, reminder);
        // clearNotif 7 names the id to cancel, and id 0 is the control that must remain.
        Robolectric.buildActivity(ActivityHome.class, new Intent(context, ActivityHome.class).putExtra("clearNotif", 7)).setup();
        assertEquals(1, shadowOf(manager).size());
        assertNotNull(shadowOf(manager).getNotification(0));
    }
}
