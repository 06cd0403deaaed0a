package fi.velvotro.polarflow.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData;
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate;
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo;
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime;
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime;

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

    /**
     * A signed-in user whose account holds a watch starts the app: the login screen makes the watch the current
     * device (setUpCurrentTrainingComputer), and the app's Bluetooth service scans for it with the phone's LE
     * scanner; the watch's advertisement, as the radio reports it, has the service connect to it.
     */
    @Test
    public void theAppsStartScansForTheWatchOnTheAccountAndConnectsWhenItAdvertises() throws Exception {
        com.sun.net.httpserver.HttpServer api = startWithWatch();
        try {
            assertTrue(advertise());
            DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
            assertTrue(AppLauncher.idleUntil(devices::isConnecting, 10_000));
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /**
     * The user pulls My Day down to sync, the watch on the account out of reach: the pull runs the app's cloud sync
     * (requests to the API); the app's Bluetooth service scans for the watch with the LE scanner and finds none: the
     * search ends after its 30 s window and the scan is started anew 4 s later, and no watch sync starts.
     */
    @Test
    public void aPullToSyncWithTheWatchOutOfReachKeepsScanningForItAndSyncsNoWatch() throws Exception {
        com.sun.net.httpserver.HttpServer api = startWithWatch(true);
        try {
            View root = shown.getWindow().getDecorView();
            AppLauncher.idleUntil(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return AppLauncher.composeNode(root, shown.getString(R.string.myday_message_info_heart_rate)) != null;
            }, 15_000);
            View myDay = composeView(root);
            ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
            Object scan = scanner.getActiveScans().get(0).scanCallback();
            requests.clear();
            // the pull: a finger drags the list down and lets go
            long down = SystemClock.uptimeMillis();
            float x = myDay.getWidth() / 2f;
            myDay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 50, 0));
            for (int i = 1; i <= 20; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                myDay.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 50 + i * 30, 0));
            }
            myDay.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 650, 0));
            assertTrue(AppLauncher.idleUntil(() -> !requests.isEmpty(), 10_000));

            // nothing advertises: the search window ends and the scan is restarted
            long deadline = System.currentTimeMillis() + 45_000;
            boolean stopped = false;
            while (scanner.getActiveScans().isEmpty() || !stopped && scanner.getActiveScans().get(0).scanCallback() == scan) {
                stopped |= scanner.getActiveScans().isEmpty();
                assertTrue("the scan was not restarted", System.currentTimeMillis() < deadline);
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
            assertFalse(devices.isConnected() || devices.isConnecting() || devices.isSyncing());
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /** The Compose view of a view tree. */
    private static View composeView(View view) {
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = composeView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address of the watch on the account. */
    public static final String WATCH = "00:22:D0:1A:2B:3C";

    /** The paths that the API server was asked for. */
    private static final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The screen that the app's start shows. */
    private static android.app.Activity shown;

    /** The signed-in user's account holds a watch (id 1A2B3C, its address's end); the app started, scanning; its API server. */
    public static com.sun.net.httpserver.HttpServer startWithWatch() throws Exception {
        return startWithWatch(false);
    }

    /** As startWithWatch(), the main screen opening on My Day if the user has entered their physical information. */
    private static com.sun.net.httpserver.HttpServer startWithWatch(boolean physicalInformation) throws Exception {
        AppLauncher.signedIn(7L);
        AppLauncher.storeUserDevice("1A2B3C", DeviceData.newBuilder().setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar M430"))
                .setRegistered(PbSystemDateTime.newBuilder().setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(PbTime.newBuilder().setHour(10))));
        // Bluetooth on, the nearby devices permission granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (physicalInformation) {
            fi.velvotro.polarflow.db.UserDataRepository.getInstance().setLastSeenTime(7L);
            fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        }
        requests.clear();
        com.sun.net.httpserver.HttpServer api = AppLauncher.serve(exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        shown = AppLauncher.startApp("", "");
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        assertTrue(AppLauncher.idleUntil(() -> !scanner.getActiveScans().isEmpty(), 30_000));
        return api;
    }

    /**
     * The watch advertises its name and the maker's data (company 107); the radio reports it to each scan whose
     * filters take it. Whether a scan took it.
     */
    public static boolean advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        byte[] name = "Polar M430 1A2B3C".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.nio.ByteBuffer record = java.nio.ByteBuffer.allocate(2 + name.length + 18);
        record.put((byte) (1 + name.length)).put((byte) 0x09).put(name);
        record.put((byte) 16).put((byte) 0xFF).put((byte) 107).put((byte) 0).put(new byte[13]);
        ScanResult advertisement = new ScanResult(adapter.getRemoteDevice(WATCH), ScanRecord.parseFromBytes(record.array()), -60,
                SystemClock.elapsedRealtimeNanos());
        boolean reported = false;
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
            if (scan.scanFilters().stream().anyMatch(filter -> filter.matches(advertisement))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
                reported = true;
            }
        }
        return reported;
    }

    /**
     * A signed-in user whose account holds a V650 starts the app; the watch connects to the phone's GATT server and, ready
     * to sync, turns on the notifications of the link's MTU characteristic and reads it: the app runs its watch sync, whose
     * start brings up the device sync notification service (bound by the notification manager), showing the sync.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = PftpAdvertise.class)
    public void aWatchReadyToSyncRunsTheWatchSyncWithItsNotification() throws Exception {
        // the user has accepted the mandatory consents, as the account's consents say
        byte[] consents = "{\"consentDefinitions\":[],\"allMandatoryApproved\":true}".getBytes();
        com.sun.net.httpserver.HttpServer api = AppLauncher.serve(exchange -> {
            boolean asked = exchange.getRequestURI().getPath().equals("/v2/users/7/consents/view-current-consents");
            exchange.sendResponseHeaders(asked ? 200 : 404, asked ? consents.length : -1);
            if (asked) {
                exchange.getResponseBody().write(consents);
            }
            exchange.close();
        });
        try {
            fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.signedInWithV650();
            android.bluetooth.BluetoothGattServer server = fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest
                    .startAndConnectV650();
            assertTrue(AppLauncher.idleUntil(fi.velvotro.polarflow.db.UserDataRepository.getInstance()::isSyncRequired, 30_000));
            android.bluetooth.BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH);
            android.bluetooth.BluetoothGattCharacteristic mtu = server.getService(java.util.UUID.nameUUIDFromBytes("PFTP service".getBytes()))
                    .getCharacteristic(java.util.UUID.nameUUIDFromBytes("PFTP MTU characteristic".getBytes()));
            android.bluetooth.BluetoothGattServerCallback link = shadowOf(server).getGattServerCallback();
            link.onDescriptorWriteRequest(watch, 1, mtu.getDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")),
                    false, true, 0, new byte[] {1, 0});
            link.onCharacteristicReadRequest(watch, 2, 0, mtu);

            Application app = RuntimeEnvironment.getApplication();
            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            // the sync's start brought the service up for the notification manager's binding, which is connected
            Class<?> service = fi.velvotro.polarflow.notifications.DeviceSyncNotificationService.class;
            java.util.Map<?, ?> bound = fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.field(
                    BaseApplication.getComponent().get(NotificationManager2.class), "connections");
            assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification(101) != null && bound.get(service) != null
                    && Boolean.TRUE.equals(((io.reactivex.rxjava3.processors.BehaviorProcessor<?>) fi.velvotro.polarflow.service
                            .smartnotification.SmartNotificationsJobsTest.field(bound.get(service), "connectedSubject")).getValue()), 30_000));
            Notification sync = shadowOf(notifications).getNotification(101);
            assertEquals(app.getString(R.string.sharedpolarflow_notification_automatic_sync_ongoing_text, "Polar V650"),
                    shadowOf(sync).getContentText());
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /**
     * The PFTP native library's notice to the watch (absent on the host, where it answers null, read as an error): the
     * watch's link takes it (status 0), as the session's start and the sync start notices.
     */
    @org.robolectric.annotation.Implements(value = com.velvotro.pftp.jni.PFTPController.class, isInAndroidSdk = false)
    public static class PftpAdvertise {
        @org.robolectric.annotation.Implementation
        protected byte[] advertise(int notificationId, byte[] parameters) {
            return new byte[4];
        }
    }
}
