package fi.velvotro.polarflow.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.notifications.ExerciseOngoingNotificationService;
import notifications.NotificationManager2;

/** §22 Watch ↔ phone sync: the app's own Bluetooth service (com.velvotro.pftp.BluetoothService). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WatchSyncJobsTest {

    @Test
    public void theAppsStartBindsItsBluetoothService() throws Exception {
        MyDayJobsTest.signIn();
        // the app's start bound its Bluetooth service, which came up on the host's Bluetooth adapter
        assertTrue(BaseApplication.getComponent().get(DeviceManager.class).isBluetoothServiceConnected());
        AppLauncher.stopApp();
    }

    @Test
    public void aDeviceRecordingAnExerciseShowsTheOngoingExerciseNotification() throws Exception {
        MyDayJobsTest.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // What the Bluetooth service broadcasts when it sees a device that is recording an exercise.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.velvotro.pftp.EXERCISE_ONGOING"));

        // The app starts the exercise notification service and binds it (without BIND_AUTO_CREATE): the system has brought
        // the started service up, which shows its ongoing notification, and hands the binding the service's binder.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification(103) != null && connected(), 5_000));
        Notification shown = shadowOf(notifications).getNotification(103);
        assertEquals(app.getString(R.string.sharedpolarflow_exercise_ongoing_notification_title), shadowOf(shown).getContentTitle());
        AppLauncher.stopApp();
    }

    /** Whether the notification manager's binding of the exercise notification service is connected. */
    private static boolean connected() {
        try {
            java.lang.reflect.Field connections = NotificationManager2.class.getDeclaredField("connections");
            connections.setAccessible(true);
            Object holder = ((java.util.Map<?, ?>) connections.get(BaseApplication.getComponent().get(NotificationManager2.class)))
                    .get(ExerciseOngoingNotificationService.class);
            assertNotNull(holder);
            java.lang.reflect.Field state = holder.getClass().getDeclaredField("connectedSubject");
            state.setAccessible(true);
            return Boolean.TRUE.equals(((io.reactivex.rxjava3.processors.BehaviorProcessor<?>) state.get(holder)).getValue());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
