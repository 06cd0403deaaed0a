package fi.velvotro.polarflow.core.device;

import static org.junit.Assert.assertArrayEquals;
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
import fi.velvotro.polarflow.host.ShadowPFTPController;
import fi.velvotro.polarflow.notifications.ExerciseOngoingNotificationService;
import notifications.NotificationServiceManager;

/** Watch ↔ phone sync: the app's own Bluetooth service (com.velvotro.pftp.BluetoothService). */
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
            java.lang.reflect.Field connections = NotificationServiceManager.class.getDeclaredField("connections");
            connections.setAccessible(true);
            Object holder = ((java.util.Map<?, ?>) connections.get(BaseApplication.getComponent().get(NotificationServiceManager.class)))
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

    /** What the app sent to the server's training sessions (by path), the sessions and exercises it created there. */
    private static final java.util.Map<String, byte[]> posted = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.List<String> created = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** When the server took the session (UTC), and the session's start. */
    private static final String[] uploaded = new String[2];

    /** The signed-in user's account holds a watch (id 1A2B3C, its address's end); the app started, scanning; its API server. */
    public static com.sun.net.httpserver.HttpServer startWithWatch() throws Exception {
        return startWithWatch(false);
    }

    /** As startWithWatch(), the main screen opening on My Day if the user has entered their physical information. */
    private static com.sun.net.httpserver.HttpServer startWithWatch(boolean physicalInformation) throws Exception {
        requests.clear();
        posted.clear();
        created.clear();
        java.util.Arrays.fill(uploaded, null);
        // the user has accepted the mandatory consents; their daily activity goal is 480 MET-minutes; the server has no night yet
        String sleep = "/v2/users/7/sleep/hypnograms";
        java.util.Map<String, byte[]> answers = new java.util.concurrent.ConcurrentHashMap<>(java.util.Map.of("/v2/users/7/consents/view-current-consents",
                "{\"consentDefinitions\":[],\"allMandatoryApproved\":true}".getBytes(), "/v2/users/7/activities/goal",
                fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal.newBuilder()
                        .setLastModified(systemTime(org.joda.time.DateTime.now().minusDays(1)))
                        .setActivityMetminGoal(fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbActivityMetMinGoal
                                .newBuilder().setGoal(480f)).buildPartial().toByteArray(), sleep + "/list", "{\"hypnogramReferenceItemList\":[]}".getBytes()));
        String sessions = "/v2/users/7/training-sessions/";
        com.sun.net.httpserver.HttpServer api = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = answers.get(path);
            int status = 404;
            if (path.equals(sleep) && exchange.getRequestMethod().equals("POST")) {
                // a night sent to the server is kept as night 801, which the server then lists
                byte[] night = body;
                org.joda.time.DateTime modified = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC).withMillisOfSecond(0);
                answer = fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.newBuilder().setEcosystemId(801)
                        .setCreated(systemTime(modified)).setLastModified(systemTime(modified)).build().toByteArray();
                answers.put(sleep + "/801", night);
                answers.put(sleep + "/801/id", answer);
                answers.put(sleep + "/list", ("{\"hypnogramReferenceItemList\":[{\"id\":801,\"modified\":\"" + modified
                        + "\",\"night\":\"" + org.joda.time.LocalDate.now() + "\"}]}").getBytes());
            } else if (path.equals(sessions + "list-paginated")) {
                // the sessions sent to it
                answer = ("{\"trainingSessionReferences\":[" + (uploaded[0] == null ? "" : "{\"id\":501,\"naturalKey\":\""
                        + uploaded[1] + "\",\"created\":\"" + uploaded[0] + "\",\"modified\":\"" + uploaded[0] + "\"}") + "]}").getBytes();
            } else if (path.equals(sessions + "change-logs")) {
                answer = "{\"trainingSessionChangeLogs\":[]}".getBytes();
            } else if (path.equals(sessions + "create") || path.equals(sessions + "501/exercises/create")) {
                // created: where the new session (501) or exercise (601) is
                created.add(path);
                posted.put(path, body);
                if (!path.contains("exercises")) {
                    uploaded[0] = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC).withMillisOfSecond(0).toString();
                }
                exchange.getResponseHeaders().add("Location", path.replace("create", path.contains("exercises") ? "601" : "501"));
                status = 201;
            } else if (path.startsWith(sessions + "501/exercises/601/") && exchange.getRequestMethod().equals("POST")) {
                posted.put(path, body);
                status = 201;
            } else if (path.equals(sessions + "501/finalizeAndReturnSession")) {
                answer = posted.get(sessions + "create");
            } else if (path.equals(sessions + "501/id")) {
                fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime when = systemTime(org.joda.time.DateTime.parse(uploaded[0]));
                answer = fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.newBuilder().setEcosystemId(501)
                        .setCreated(when).setLastModified(when).build().toByteArray();
            }
            if (answer != null) {
                status = 200;
                exchange.getResponseHeaders().add("Content-Type", path.endsWith("consents") || path.endsWith("list")
                        || path.endsWith("paginated") || path.endsWith("logs") ? "application/json" : "application/x-protobuf");
            }
            exchange.sendResponseHeaders(status, answer != null ? answer.length : -1);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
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
        for (ShadowBluetoothLeScanner.ScanParams scan : new java.util.ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans())) {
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
                    BaseApplication.getComponent().get(NotificationServiceManager.class), "connections");
            assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification(101) != null && bound.get(service) != null
                    && Boolean.TRUE.equals(((io.reactivex.rxjava3.processors.BehaviorProcessor<?>) fi.velvotro.polarflow.service
                            .smartnotification.SmartNotificationsJobsTest.field(bound.get(service), "connectedSubject")).getValue()), 30_000));
            Notification sync = shadowOf(notifications).getNotification(101);
            assertEquals(app.getString(R.string.sharedpolarflow_notification_automatic_sync_ongoing_text, "Polar V650"),
                    shadowOf(sync).getContentText());
            // the sync runs to its end (the process's next test has a sync of its own)
            assertTrue(AppLauncher.idleUntil(() -> !fi.velvotro.polarflow.core.deprecatedsync.SyncManager.isDeviceSyncRunning(), 120_000));
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /**
     * A signed-in user whose account holds an M430 trained with it today: the watch holds the session (its exercise's
     * base, samples and statistics), today's activity samples (4200 steps) and last night's sleep (8 hours). The app starts
     * on My Day, finds the paired watch by its scan and connects it; the user starts the sync on the watch, which turns on
     * its link's notifications and reads it: the app sets the watch's time and writes its settings, reads the session, the
     * day and the night, sends the session and the night to the server and ends the sync as completed. A second sync reads
     * the session and the night no more and counts the day once. My Day shows the session with its highest heart rate, the
     * day's steps and the night's times; the session's analysis shows the watch's values, the diary's calendar the session
     * and the sleep view the night.
     */
    @Test
    public void aWatchSyncBringsTheWatchsSessionDayAndNightToTheAppAndTheServer() throws Exception {
        ShadowPFTPController.reset();
        org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now();
        String day = "/U/0/" + now.toString("yyyyMMdd") + "/";
        ShadowPFTPController.put(day + "ACT/ASAMPL0.BPB", fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples
                .newBuilder().setStartTime(localTime(now.withMillisOfDay(0))).addActivityInfo(fi.velvotro.remote.representation
                        .protobuf.ActivitySamples.PbActivityInfo.newBuilder().setTimeStamp(localTime(now.withMillisOfDay(0)))
                        .setValue(fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.LIGHT))
                .setMetRecordingInterval(fi.velvotro.remote.representation.protobuf.Types.PbDuration.newBuilder().setSeconds(30))
                .addAllMetSamples(java.util.Collections.nCopies(120, 2f)).addAllStepsSamples(java.util.Collections.nCopies(60, 70))
                .build().toByteArray());
        // asleep for 8 hours, awake today on the minute (My Day shows whole minutes): awake, light, deep and REM sleep, awake again
        org.joda.time.LocalDateTime awake = now.withMillisOfDay(now.getMillisOfDay() / 4).withSecondOfMinute(0).withMillisOfSecond(0);
        fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult.Builder night = fi.velvotro.remote
                .representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult.newBuilder().setLastModified(systemTime(awake.toDateTime()))
                .setSleepStartTime(localTime(awake.minusHours(8))).setSleepEndTime(localTime(awake));
        int[] phases = {0, 60, 3600, 7200, 8 * 3600 - 60};
        for (int i = 0; i < phases.length; i++) {
            night.addSleepwakePhases(fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakePhase.newBuilder()
                    .setSecondsFromSleepStart(phases[i]).setSleepwakeState(fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState.forNumber(new int[] {3, 1, 2, 0, 3}[i])));
        }
        ShadowPFTPController.put(day + "SLEEP/SLEEPRES.BPB", night.build().toByteArray());
        // the session: today, after the night and before now
        org.joda.time.LocalDateTime start = now.withMillisOfDay(now.getMillisOfDay() / 2).withMillisOfSecond(0);
        String folder = day + "E/" + start.toString("HHmmss") + "/";
        watchSession(start, folder);
        com.sun.net.httpserver.HttpServer api = startWithWatch(true);
        uploaded[1] = start.toDateTime().toDateTime(org.joda.time.DateTimeZone.UTC).toString();
        String sessions = "/v2/users/7/training-sessions/";
        try {
            // the sports of the account (running), as the sport sync stores the server's
            fi.velvotro.polarflow.data.sports_data.SportDao sports = BaseApplication.getComponent().get(fi.velvotro.polarflow.data.sports_data.SportDao.class);
            byte[] running = fi.velvotro.remote.representation.protobuf.Sport.PbSport.newBuilder().setIdentifier(fi.velvotro.remote
                    .representation.protobuf.Structures.PbSportIdentifier.newBuilder().setValue(1)).build().toByteArray();
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
                try {
                    return sports.saveSport(new fi.velvotro.polarflow.models.sports.SportRemoteReference(1L, "", "SINGLE_SPORT", "",
                            "2026-01-02T10:00:00.000Z", ""), running, continuation);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw new IllegalStateException(e);
                }
            });
            android.app.Activity main = shown;
            DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
            // the watch is paired with the phone
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH)).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
            assertTrue(advertise());
            Object link = fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.field(
                    fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.field(devices, "bluetoothService"), "gattManager");
            assertTrue(AppLauncher.idleUntil(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.field(link, "gattServer") != null;
            }, 10_000));
            android.bluetooth.BluetoothGattServer server = fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest
                    .field(link, "gattServer");
            shadowOf(server).notifyConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH));
            assertTrue(AppLauncher.idleUntil(devices::isConnected, 10_000));
            // the app has read the user's consents
            assertTrue(AppLauncher.idleUntil(fi.velvotro.polarflow.db.UserDataRepository.getInstance()::isSyncRequired, 30_000));
            startSyncOnWatch(server);
            assertTrue("the sync ended", AppLauncher.idleUntil(() -> terminations() == 1
                    && !fi.velvotro.polarflow.core.deprecatedsync.SyncManager.isDeviceSyncRunning(), 120_000));

            // the watch was told the sync completed; its time and settings were set
            Object[] stop = ShadowPFTPController.notices().stream().filter(notice -> notice[1] != null).reduce((a, b) -> b).get();
            assertTrue(protocol.PftpNotification.PbPFtpStopSyncParams.parseFrom((byte[]) stop[1]).getCompleted());
            org.joda.time.LocalDate today = org.joda.time.LocalDate.now(org.joda.time.DateTimeZone.UTC);
            assertEquals(today.getDayOfMonth(), ShadowPFTPController.systemTime().getDate().getDay());
            assertEquals(now.getDayOfMonth(), ShadowPFTPController.localTime().getDate().getDay());
            assertNotNull(ShadowPFTPController.file("/U/0/S/PREFS.BPB"));
            // the session went to the server as the watch recorded it: the session, its exercise, samples and statistics
            assertEquals(480, fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession
                    .parseFrom(posted.get(sessions + "create")).getCalories());
            assertEquals(8200f, fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
                    .parseFrom(posted.get(sessions + "501/exercises/create")).getDistance(), 0f);
            assertArrayEquals(ShadowPFTPController.file(folder + "00/SAMPLES.BPB"), posted.get(sessions + "501/exercises/601/samples"));
            assertArrayEquals(ShadowPFTPController.file(folder + "00/STATS.BPB"), posted.get(sessions + "501/exercises/601/statistics"));

            // My Day's activity card shows the day's steps
            View root = main.getWindow().getDecorView();
            assertTrue(AppLauncher.idleUntil(() -> MyDayJobsTest.shows(main, "4200"), 15_000));
            // the sleep data of today holds the night's 8 hours, as the sleep view reads it
            var slept = BaseApplication.getComponent().get(fi.velvotro.polarflow.data
                    .sleep.hypnogram.HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter.class).getDetailedSleepDataByDate(now.toLocalDate());
            assertEquals(8 * 3600_000L, slept.getSleepEndTimeMs() - slept.getSleepStartTimeMs());
            // My Day's sleep card shows the night, from its start to its end
            java.text.DateFormat clock = android.text.format.DateFormat.getTimeFormat(main);
            String times = clock.format(awake.minusHours(8).toDate()) + " - " + clock.format(awake.toDate());
            assertTrue(AppLauncher.idleUntil(() -> MyDayJobsTest.shows(main, times), 15_000));

            // the user syncs again on the watch (My Day's pull syncs with the cloud only)
            startSyncOnWatch(server);
            assertTrue("the second sync ended", AppLauncher.idleUntil(() -> terminations() == 2
                    && !fi.velvotro.polarflow.core.deprecatedsync.SyncManager.isDeviceSyncRunning(), 120_000));
            // the night and the session, sent to the server once, are read from the watch no more; My Day counts the day's steps once
            assertEquals(1, ShadowPFTPController.reads().stream().filter((day + "SLEEP/SLEEPRES.BPB")::equals).count());
            assertEquals(1, ShadowPFTPController.reads().stream().filter((folder + "TSESS.BPB")::equals).count());
            assertEquals(2, created.size());
            assertEquals(1, requests.stream().filter("POST /v2/users/7/sleep/hypnograms"::equals).count());
            assertTrue(AppLauncher.idleUntil(() -> MyDayJobsTest.shows(main, "4200"), 15_000));
            // My Day's training card shows the session, and its heart rate card the watch's highest heart rate
            java.util.function.Function<String, androidx.compose.ui.semantics.SemanticsNode> showing = text -> AppLauncher.composeNodes(root)
                    .stream().filter(node -> AppLauncher.composeTexts(node).stream().anyMatch(shown -> shown.contains(text))).findFirst().orElse(null);
            assertTrue(AppLauncher.idleUntil(() -> MyDayJobsTest.shows(main, "150 bpm") && showing.apply("0:45:00") != null, 15_000));
            // the session's analysis, opened from My Day's training card, shows the watch's heart rate (average 137)
            androidx.compose.ui.semantics.SemanticsNode card = showing.apply("0:45:00");
            while (!card.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) {
                card = card.getParent();
            }
            assertTrue(AppLauncher.tap(card));
            android.app.Activity analysis = AppLauncher.startApp(shadowOf(main).getNextStartedActivity());
            assertTrue(AppLauncher.shownTexts(analysis.getWindow().getDecorView()).toString(), AppLauncher.idleUntil(() -> AppLauncher
                    .shownTexts(analysis.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("137")), 15_000));
            // and its heart rate zones, each name and time with room
            fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest.apart(analysis, fi.velvotro.polarflow.activity.main
                    .training.traininganalysis.TrainingAnalysisJobsTest.Companion.all(android.widget.TextView.class, analysis.findViewById(R.id.barChart)));
            // the diary's calendar, opened from the menu, lists the session with its duration
            assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
                    .openMenuItem(main, R.string.title_calendar), 10_000));
            assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingDiaryJobsTest
                    .weeks(main.getWindow().getDecorView()).stream().anyMatch(week -> "0:45:00".equals(
                            fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingDiaryJobsTest.sessionRow(week))), 15_000));
            // the night's page in the sleep view, opened from the menu, shows the time slept: from the first sleep phase, 7 h 58 min
            assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
                    .openMenuItem(main, R.string.sleepTitle), 10_000));
            String sleptTime = "(7" + main.getString(R.string.main_hours_normal) + " 58" + main.getString(R.string.main_minutes_normal) + ")";
            assertTrue(AppLauncher.shownTexts(root).toString(), AppLauncher.idleUntil(() -> AppLauncher.shownTexts(root).contains(sleptTime), 15_000));
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /** The local time as a PbLocalDateTime, with the zone's offset. */
    private static fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime localTime(org.joda.time.LocalDateTime time) {
        return fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.newBuilder()
                .setDate(fi.velvotro.remote.representation.protobuf.Types.PbDate.newBuilder().setYear(time.getYear())
                        .setMonth(time.getMonthOfYear()).setDay(time.getDayOfMonth()))
                .setTime(fi.velvotro.remote.representation.protobuf.Types.PbTime.newBuilder().setHour(time.getHourOfDay())
                        .setMinute(time.getMinuteOfHour()).setSeconds(time.getSecondOfMinute()))
                .setTimeZoneOffset(java.util.TimeZone.getDefault().getOffset(time.toDate().getTime()) / 60_000).build();
    }

    /** The time, in UTC, as a PbSystemDateTime. */
    private static fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime systemTime(org.joda.time.DateTime time) {
        org.joda.time.DateTime utc = time.toDateTime(org.joda.time.DateTimeZone.UTC);
        return fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.newBuilder()
                .setDate(fi.velvotro.remote.representation.protobuf.Types.PbDate.newBuilder().setYear(utc.getYear())
                        .setMonth(utc.getMonthOfYear()).setDay(utc.getDayOfMonth()))
                .setTime(fi.velvotro.remote.representation.protobuf.Types.PbTime.newBuilder().setHour(utc.getHourOfDay())
                        .setMinute(utc.getMinuteOfHour()).setSeconds(utc.getSecondOfMinute())).setTrusted(true).build();
    }

    /** The user starts a sync on the connected watch: it turns on the notifications of the link's MTU characteristic and reads it. */
    public static void startSyncOnWatch(android.bluetooth.BluetoothGattServer server) {
        android.bluetooth.BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH);
        android.bluetooth.BluetoothGattCharacteristic mtu = server.getService(java.util.UUID.nameUUIDFromBytes("PFTP service".getBytes()))
                .getCharacteristic(java.util.UUID.nameUUIDFromBytes("PFTP MTU characteristic".getBytes()));
        android.bluetooth.BluetoothGattServerCallback link = shadowOf(server).getGattServerCallback();
        link.onDescriptorWriteRequest(watch, 1, mtu.getDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")),
                false, true, 0, new byte[] {1, 0});
        link.onCharacteristicReadRequest(watch, 2, 0, mtu);
    }

    /** How many sync sessions the app has ended with the watch (its terminate-session notice, 9). */
    private static long terminations() {
        return ShadowPFTPController.notices().stream().filter(notice -> (int) notice[0] == 9).count();
    }

    /** The watch holds, in the folder, a session that started at the time: one exercise (running) of 45 minutes, heart rate 120..150, 137 on average. */
    private static void watchSession(org.joda.time.LocalDateTime start, String folder) {
        fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime when = fi.velvotro.remote.representation.protobuf.Types
                .PbLocalDateTime.newBuilder()
                .setDate(fi.velvotro.remote.representation.protobuf.Types.PbDate.newBuilder().setYear(start.getYear())
                        .setMonth(start.getMonthOfYear()).setDay(start.getDayOfMonth()))
                .setTime(fi.velvotro.remote.representation.protobuf.Types.PbTime.newBuilder().setHour(start.getHourOfDay())
                        .setMinute(start.getMinuteOfHour()).setSeconds(start.getSecondOfMinute()))
                .setTimeZoneOffset(java.util.TimeZone.getDefault().getOffset(start.toDate().getTime()) / 60_000).build();
        fi.velvotro.remote.representation.protobuf.Types.PbDuration duration = fi.velvotro.remote.representation.protobuf.Types
                .PbDuration.newBuilder().setMinutes(45).build();
        fi.velvotro.remote.representation.protobuf.Structures.PbSportIdentifier running = fi.velvotro.remote.representation.protobuf
                .Structures.PbSportIdentifier.newBuilder().setValue(1).build();
        ShadowPFTPController.put(folder + "TSESS.BPB", fi.velvotro.remote.representation.protobuf
                .TrainingSession.PbTrainingSession.newBuilder().setStart(when).setDuration(duration).setSport(running)
                .setExerciseCount(1).setCalories(480).setModelName("Polar M430")
                .setHeartRate(fi.velvotro.remote.representation.protobuf.TrainingSession.PbSessionHeartRateStatistics.newBuilder()
                        .setAverage(137).setMaximum(150)).build().toByteArray());
        // the watch's identifier of the session, made when it was recorded (not yet in the ecosystem)
        fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime recorded = systemTime(start.plusMinutes(45).toDateTime());
        ShadowPFTPController.put(folder + "ID.BPB", fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.newBuilder()
                .setCreated(recorded).setLastModified(recorded).build().toByteArray());
        ShadowPFTPController.put(folder + "00/BASE.BPB", fi.velvotro.remote.representation.protobuf
                .Training.PbExerciseBase.newBuilder().setStart(when).setDuration(duration).setSport(running).setCalories(480)
                .setDistance(8200f).build().toByteArray());
        fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples.Builder samples = fi.velvotro.remote
                .representation.protobuf.ExerciseSamples.PbExerciseSamples.newBuilder()
                .setRecordingInterval(fi.velvotro.remote.representation.protobuf.Types.PbDuration.newBuilder().setSeconds(1));
        for (int second = 0; second < 45 * 60; second++) {
            // 17 seconds at 150, 13 at 120, the rest at 137: average 137
            samples.addHeartRateSamples(second < 17 ? 150 : second < 30 ? 120 : 137);
        }
        ShadowPFTPController.put(folder + "00/SAMPLES.BPB", samples.build().toByteArray());
        ShadowPFTPController.put(folder + "00/STATS.BPB", fi.velvotro.remote.representation.protobuf
                .ExerciseStatistics.PbExerciseStatistics.newBuilder().setHeartRate(fi.velvotro.remote.representation.protobuf
                        .ExerciseStatistics.PbHeartRateStatistics.newBuilder().setAverage(137).setMaximum(150).setMinimum(120))
                .build().toByteArray());
    }
}
