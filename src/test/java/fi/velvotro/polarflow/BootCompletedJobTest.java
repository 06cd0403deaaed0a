/*
 * Checks that a boot-completed broadcast gives alarms back to notifications stored in the
 * repository. The test saves an INACTIVITY notification two hours ahead directly through the
 * repository, so no alarm exists. It then sends ACTION_BOOT_COMPLETED to the app's own package.
 * Finally it waits up to ten seconds for an alarm whose saved intent action is the type's name,
 * and checks that it triggers at the saved time.
 */
package fi.velvotro.polarflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BootCompletedJobTest {

    @Test
    public void afterARebootTheStoredNotificationsGetTheirAlarmsBack() throws Exception {
        AppLauncher.startApp("", "");
        AppLauncher.signIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A notification scheduled before the reboot: its row survived, its alarm did not.
        DateTime at = DateTime.now().plusHours(2);
        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.saveNotification(
                new NotificationData(NotificationType.INACTIVITY, at, "", null, false, true, false, null, null, null, null, null, null, null, false), continuation));
        // Saving the row alone sets no alarm, so any alarm found later comes from the boot
        // handling.
        assertNull(alarmOf(alarms, NotificationType.INACTIVITY));

        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));

        assertTrue(AppLauncher.idleUntil(() -> alarmOf(alarms, NotificationType.INACTIVITY) != null, 10_000));
        // The restored alarm fires at the notification's own time, to the millisecond.
        assertEquals(at.getMillis(), alarmOf(alarms, NotificationType.INACTIVITY).getTriggerAtMs());
        AppLauncher.stopApp();
    }

    /** The alarm that fires the scheduled notification of the type, if one is set. */
    private static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, NotificationType type) {
        // Alarms without a PendingIntent are skipped; an alarm matches when its saved intent's
        // action equals the enum name, for example INACTIVITY.
        return alarms.getScheduledAlarms().stream().filter(alarm -> alarm.operation != null
                && type.name().equals(shadowOf(alarm.operation).getSavedIntent().getAction())).findFirst().orElse(null);
    }
}
