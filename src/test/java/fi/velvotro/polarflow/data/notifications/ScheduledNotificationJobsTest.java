/*
 * Follows a scheduled notification from start to end on Robolectric. The app starts as a launcher
 * would start it. NotificationScheduler, taken from the app graph, sets an alarm one hour ahead.
 * The test then fires that alarm's PendingIntent by hand and reads the posted notification back
 * from the shadow NotificationManager. idleUntil runs the main looper between the steps until each
 * result appears or 10 s pass.
 */
package fi.velvotro.polarflow.data.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.notifications.NotificationType;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScheduledNotificationJobsTest {

    @Test
    public void aScheduledNotificationIsPostedWhenItsAlarmGoesOff() throws Exception {
        // Runs the app's own start from its launcher activity before the scheduler is taken from
        // BaseApplication's component.
        AppLauncher.startApp("", "");
        Application app = RuntimeEnvironment.getApplication();
        // Notifications need this runtime permission on API 33 and later, so granting it lets the
        // post through.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm's trigger time must match this instant to the millisecond, as checked below.
        DateTime at = DateTime.now().plusHours(1);

        // The final assert expects the generic training-session string for NEW_TRAINING_SESSION,
        // with the given text left empty.
        BaseApplication.getComponent().get(NotificationScheduler.class)
                .setScheduledNotification(new NotificationData(NotificationType.NEW_TRAINING_SESSION, at, "", null, false, true, false, null, null, null, null, null, null, null, false));
        // Scheduling might not have reached AlarmManager when the call returns, so the test waits
        // up to 10 s for an alarm.
        assertTrue(AppLauncher.idleUntil(() -> alarms.peekNextScheduledAlarm() != null, 10_000));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at.getMillis(), alarm.getTriggerAtMs());

        // The alarm goes off: its broadcast reaches ScheduledNotificationReceiver, which posts the notification.
        alarm.operation.send();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Sending the PendingIntent only queues the broadcast. Idling lets the receiver run and
        // post, after which exactly one notification is expected.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).size() == 1, 10_000));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_generic_training_session),
                shadowOf(posted).getContentText().toString());
        // Closes the activities that startApp opened, since AppLauncher keeps them in a static
        // list that would otherwise carry into the next test.
        AppLauncher.stopApp();
    }
}
