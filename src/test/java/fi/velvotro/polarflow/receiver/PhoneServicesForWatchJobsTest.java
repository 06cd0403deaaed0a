/*
 * Drives the app under Robolectric the way the watch's requests reach the phone, through a
 * broadcast or a local broadcast, and checks what each request starts. Each test starts the app,
 * sends one request and idles the main looper so receivers run. It then inspects the opened
 * activity or started service, the music volume, or the media session listeners, and ends with
 * stopApp. One helper drains the activities opened at launch so later checks see only new ones.
 * The other reads the media session manager's private listener set by reflection.
 */
package fi.velvotro.polarflow.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.findmyphone.FindMyPhoneActivity;
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.service.mediacontrol.MediaControlService;
import fi.velvotro.polarflow.service.mobilegps.MobileGpsService;
import fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import protocol.PftpNotification;

/** Phone services for the watch: what the watch's requests start on the phone. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhoneServicesForWatchJobsTest {

    /**
     * Action and extra names are written out as strings, so they must match the ones the app's
     * receiver and activity use.
     */
    private static final String ALERT = "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE";
    private static final String DURATION = "fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS";

    @Test
    public void theWatchsFindMyPhoneAlertOpensTheAlertScreenThatRaisesThePhoneAlert() throws Exception {
        Application app = startedApp();
        // FindMyPhoneManager's broadcast for the watch's FINDME locator event
        app.sendBroadcast(new Intent(ALERT).setPackage(app.getPackageName()).putExtra(DURATION, 45));
        // Receivers are dispatched on the main looper, so it must be idled before the started
        // activity is recorded.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FindMyPhoneActivity.class.getName(), opened.getComponent().getClassName());
        // The activity gets the original action in its "action" extra and the 45-second limit
        // unchanged; a value of 0 would mean the extra was dropped.
        assertEquals(ALERT, opened.getStringExtra("action"));
        assertEquals(45, opened.getIntExtra(DURATION, 0));

        // Starting the recorded intent plays the system's part in launching the activity.
        AppLauncher.startApp(opened);
        FindMyPhoneRepository alerts = BaseApplication.getComponent().get(FindMyPhoneRepository.class);
        // Waits up to 5,000 ms for a dialog. The result is not asserted here, because the next
        // lines check the dialog itself.
        AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the stop-alarm dialog shows", dialog != null && dialog.isShowing());
        // runBlocking with FlowKt.first reads the flow's first value from Java; true means the
        // phone alert has been raised.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(alerts.isPhoneAlertActive(), continuation)));
        AppLauncher.stopApp();
    }

    @Test
    public void stoppingTheWatchExerciseFromItsNotificationOpensTheApp() throws Exception {
        AppLauncher.signedIn(1L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        Application app = RuntimeEnvironment.getApplication();
        // the action of RemoteExerciseNotification (the stop query itself goes to the watch over BLE)
        app.sendBroadcast(new Intent("fi.velvotro.polarflow.ACTION_STOP_EXERCISE").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flag is tested by bit mask. An activity started outside an activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the system starts it: the signed-in user's main screen shows
        android.app.Activity shown = AppLauncher.startApp(opened);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(!shown.isFinishing());
        AppLauncher.stopApp();
    }

    @Test
    public void theWatchsVolumeUpCommandRaisesThePhonesMusicVolume() throws Exception {
        Application app = startedApp();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starting from 5 makes a single VOLUME_UP step visible as 6. The last argument, 0, passes
        // no flags.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // the system binds the notification listener once the user has given notification access
        ServiceController<MediaControlService> listener = Robolectric.buildService(MediaControlService.class).create();
        // the watch's media control command, as the device link hands it on (DH notification 16)
        byte[] command = PftpNotification.PbPftpDHMediaControlCommand.newBuilder()
                .setCommand(PftpNotification.MediaControlCommand.VOLUME_UP).build().toByteArray();
        // LocalBroadcastManager reaches only receivers registered in this process. The intent
        // carries notification id 16 and the serialized protobuf as its data.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_MEDIA_CONTROL")
                        .putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_ID", 16)
                        .putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA", command));
        ShadowLooper.idleMainLooper();
        // One VOLUME_UP command must raise the music stream by exactly one step.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        listener.destroy();
        AppLauncher.stopApp();
    }

    @Test
    public void theMediaControlStopsFollowingThePhonesMediaSessionsOnceUnbound() throws Exception {
        startedApp();
        // the system binds the notification listener once the user has given notification access, and unbinds it
        ServiceController<MediaControlService> listener = Robolectric.buildService(MediaControlService.class).create();
        // The service's private mediaSessionListener is read by reflection, so it can be compared
        // by identity with what the session manager holds.
        Object sessions = SmartNotificationsJobsTest.field(listener.get(), "mediaSessionListener");
        // Creating the service must register this exact object, and destroying it must remove it
        // again.
        assertTrue(mediaSessionListeners().contains(sessions));
        listener.destroy();
        assertFalse(mediaSessionListeners().contains(sessions));
        AppLauncher.stopApp();
    }

    @Test
    public void theWatchsGpsMeasurementRequestStartsThePhonesGpsService() throws Exception {
        Application app = startedApp();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Services started during launch are drained, so the next getNextStartedService returns
        // only the one this request starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // drained
        }
        // the watch's request for the phone's GPS, as the device link hands it on (to the GpsMeasurementReceiver of the start)
        byte[] request = PftpNotification.PbPftpStartGPSMeasurement.newBuilder().setMinimumInterval(2000).build().toByteArray();
        // The interval only gives the request some content; the test checks that its bytes arrive
        // unchanged, not what the interval does.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_START_GPS_MEASUREMENT")
                        .putExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA", request));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MobileGpsService.class.getName(), started.getComponent().getClassName());
        // The service receives the request bytes unchanged, under the same extra key the broadcast
        // used.
        assertArrayEquals(request, started.getByteArrayExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA"));
        // which goes to the foreground with its notification once the remote configuration has said which phones have issues
        ServiceController<MobileGpsService> gps = Robolectric.buildService(MobileGpsService.class, started).create().startCommand(0, 1);
        // The foreground notification can arrive later, so it is polled for up to 10,000 ms.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(gps.get()).getLastForegroundNotification() != null, 10_000));
        gps.destroy();
        AppLauncher.stopApp();
    }

    /** The listeners of the phone's media sessions, which the host's session manager keeps and gives no other way. */
    @SuppressWarnings("unchecked")
    private static java.util.Set<Object> mediaSessionListeners() throws ReflectiveOperationException {
        // Robolectric's shadow keeps the listeners in a static field, hence get(null). If that
        // field were renamed in Robolectric, this lookup would throw.
        java.lang.reflect.Field listeners = org.robolectric.shadows.ShadowMediaSessionManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return (java.util.Set<Object>) listeners.get(null);
    }

    /** The app as the launcher starts it, with the screens it opened already followed. */
    private static Application startedApp() throws Exception {
        AppLauncher.startApp("", "");
        Application app = RuntimeEnvironment.getApplication();
        // Activities opened during launch are drained, so each test's getNextStartedActivity sees
        // only what its own request opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
        return app;
    }
}
