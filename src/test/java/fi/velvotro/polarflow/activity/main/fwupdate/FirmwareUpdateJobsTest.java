package fi.velvotro.polarflow.activity.main.fwupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.velvotro.services.product.api.ProductServiceModelProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.device.WatchSyncJobsTest;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.ShadowPFTPController;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Firmware update. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpdateJobsTest {

    /**
     * The user, whose M430 (firmware 2.0.0) has an update to 3.0.0, opens the update screen and starts the update: the
     * app finds the watch by its scan and connects it, checks its battery, backs up its files, fetches the package from
     * the server and writes its files to the watch; the watch installs them and restarts, reporting 3.0.0; the app syncs
     * it and the screen ends with the update done.
     */
    @Test
    public void theWatchUpdateRunsFromItsScreenToTheNewFirmwareOnTheWatch() throws Exception {
        byte[] system = "system image 3.0.0".getBytes();
        byte[] language = "language pack 3.0.0".getBytes();
        com.sun.net.httpserver.HttpsServer files = packageServer(Map.of("SYSUPDAT.IMG", system, "LANGUAGE.BIN", language));
        com.sun.net.httpserver.HttpServer api = watchUpdateServer(files);
        try {
            TrainingComputerUpdateActivity shown = openUpdateScreenWithWatch(80, files);
            List<String> titles = new java.util.concurrent.CopyOnWriteArrayList<>();
            TextView title = shown.findViewById(R.id.FwUpdateTitle);
            title.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable text) {
                    if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(text.toString())) {
                        titles.add(text.toString());
                    }
                }
            });
            shown.findViewById(R.id.FwUpdatePrimaryButton).performClick();
            // the battery checked, the screen first introduces the watch's features: the user reads the pages to their end
            org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
            String intro = fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity.class.getName();
            assertTrue(AppLauncher.idleUntil(() -> (asked[0] = shadowOf(shown).getNextStartedActivityForResult()) != null
                    && asked[0].intent.getComponent() != null && intro.equals(asked[0].intent.getComponent().getClassName()), 30_000));
            Activity pages = AppLauncher.startApp(asked[0].intent);
            for (int page = 0; page < 10 && !pages.isFinishing(); page++) {
                pages.findViewById(R.id.feature_introduction_next_button).performClick();
                ShadowLooper.idleMainLooper();
            }
            assertTrue(pages.isFinishing());
            shadowOf(shown).receiveResult(asked[0].intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
            // the files written, the session's end has the watch install them (its restart), reporting 3.0.0; the watch
            // drops its link once each full sync of the update has ended its session and the app has sent it nothing for a
            // second, which the update waits for, and comes back (a full sync's end reaches the test after the app may
            // have ended its session, once or twice; a sync after the update's end is the app's own, and the screen may
            // learn of that end only after such a sync)
            boolean[] fullSync = {false};
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(shown).registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, android.content.Intent intent) {
                    fullSync[0] = true;
                }
            }, new android.content.IntentFilter("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED"));
            String done = shown.getString(R.string.firmware_update_finish_title_successful);
            long[] quiet = {-1, 0};
            assertTrue(titles.toString(), AppLauncher.idleUntil(() -> {
                if (ShadowPFTPController.notices().size() != quiet[0]) {
                    quiet[0] = ShadowPFTPController.notices().size();
                    quiet[1] = System.currentTimeMillis();
                }
                if (fullSync[0] && !sessionOpen() && System.currentTimeMillis() - quiet[1] > 1000
                        && SmartNotificationsJobsTest.field(shown, "mUpdateStatus") != UpdateStatus.SUCCESS) {
                    fullSync[0] = false;
                    try {
                        restartWatch();
                    } catch (AssertionError notBack) {
                        // the app need not connect the watch again once the update has succeeded
                        if (SmartNotificationsJobsTest.field(shown, "mUpdateStatus") != UpdateStatus.SUCCESS) {
                            throw notBack;
                        }
                    }
                }
                return done.equals(title.getText().toString());
            }, 300_000));
            assertEquals(1, ShadowPFTPController.restarts());
            assertArrayEquals(system, ShadowPFTPController.file("/SYSUPDAT.IMG"));
            assertArrayEquals(language, ShadowPFTPController.file("/LANGUAGE.BIN"));
            // the device stored with the new version, no update waiting for it
            DeviceRepository devices = BaseApplication.getComponent().get(DeviceRepository.class);
            UserDevice updated = (UserDevice) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.getDevice(watch, continuation));
            assertEquals("3.0.0", updated.getFirmwareVersion());
            assertNull(updated.getFirmwareUpdateInfo());
            String device = "Polar M430";
            assertEquals(List.of(shown.getString(R.string.firmware_update_new_text, "3.0.0") + "\n"
                    + shown.getString(R.string.firmware_update_sure_you_want_to_update), shown.getString(R.string.firmware_update_creating_backup, device),
                    shown.getString(R.string.firmware_update_restoring_files),
                    shown.getString(R.string.firmware_update_creating_backup, device), shown.getString(R.string.firmware_update_fetch),
                    shown.getString(R.string.firmware_update_restoring_settings, device),
                    shown.getString(R.string.firmware_update_sending_files, device),
                    shown.getString(R.string.firmware_update_restoring_settings, device),
                    shown.getString(R.string.firmware_update_finalizing, device),
                    shown.getString(R.string.firmware_update_restoring_files), done), titles);
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
            stopPackageServer(files);
        }
    }

    /** The watch's battery is too low for an update: the screen asks to charge it, and nothing is written to the watch. */
    @Test
    public void aWatchWhoseBatteryIsLowIsNotUpdatedAndTheScreenAsksToChargeIt() throws Exception {
        com.sun.net.httpserver.HttpsServer files = packageServer(Map.of("SYSUPDAT.IMG", "system image 3.0.0".getBytes()));
        com.sun.net.httpserver.HttpServer api = watchUpdateServer(files);
        try {
            TrainingComputerUpdateActivity shown = openUpdateScreenWithWatch(5, files);
            List<String> held = ShadowPFTPController.paths();
            shown.findViewById(R.id.FwUpdatePrimaryButton).performClick();
            TextView text = shown.findViewById(R.id.FwUpdateSubTitle);
            String low = shown.getString(R.string.firmware_update_low_device_battery, "Polar M430");
            assertTrue(text.getText().toString(), AppLauncher.idleUntil(() -> low.contentEquals(text.getText()), 30_000));
            assertEquals(shown.getString(R.string.firmware_update_low_battery_title),
                    ((TextView) shown.findViewById(R.id.FwUpdateTitle)).getText().toString());
            assertEquals(held, ShadowPFTPController.paths());
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
            stopPackageServer(files);
        }
    }

    @Test
    public void theWatchUpdateRunsOnWhenItsScreenClosesAndItsNotificationReopensTheScreenOnIt() throws Exception {
        AppLauncher.signedIn(1234L);
        DeviceUuid watch = storeDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")));
        DeviceRepository devices = BaseApplication.getComponent().get(DeviceRepository.class);
        UserDevice device = (UserDevice) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.getDevice(watch, continuation));
        BaseApplication.getComponent().get(CurrentDeviceReceiver.class).setCurrentDevice(device);
        Activity shown = AppLauncher.startApp(TrainingComputerUpdateActivity.class.getName(), "");
        shown.findViewById(R.id.FwUpdatePrimaryButton).performClick();
        ShadowLooper.idleMainLooper();
        FwUpdateService service = TrainingComputerUpdateActivity.getFwService((TrainingComputerUpdateActivity) shown);
        assertNotNull(service);

        // The user leaves the screen, which unbinds: the started update service runs on with its notification.
        AppLauncher.stopApp();
        Application app = RuntimeEnvironment.getApplication();
        Notification ongoing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(45);
        assertNotNull(ongoing);
        // Its tap opens the update screen, which binds the running service (BIND_IMPORTANT creates none).
        Activity reopened = AppLauncher.startApp(shadowOf(ongoing.contentIntent).getSavedIntent());
        assertSame(service, TrainingComputerUpdateActivity.getFwService((TrainingComputerUpdateActivity) reopened));
        AppLauncher.stopApp();
    }

    /** The user's M430 on the account, as the changelog sync stores it. */
    private static DeviceUuid watch;

    /**
     * The API server: the account's consents, and the firmware check, which offers 3.0.0 (its package on the file server)
     * for the M430 as long as the device data that the app sends carries an older version.
     */
    private static com.sun.net.httpserver.HttpServer watchUpdateServer(com.sun.net.httpserver.HttpsServer files) throws Exception {
        return AppLauncher.serve(exchange -> {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = call.equals("GET /v2/users/7/consents/view-current-consents")
                    ? "{\"consentDefinitions\":[],\"allMandatoryApproved\":true}".getBytes() : null;
            if (call.equals("POST /v2/users/7/software/check-firmwares")) {
                boolean older = false;
                for (com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer item
                        : com.velvotro.sync.transport_messages.SyncTransportProto.DataBatch.parseFrom(body).getItemsList()) {
                    older |= ProductServiceModelProto.DeviceData.parseFrom(item.getData().getValue()).getDeviceInfo().getDeviceVersion().getMajor() < 3;
                }
                answer = ("{\"firmwareUpdateInfo\":[" + (!older ? "" : "{\"uuid\":\"" + watch.getUuid()
                        + "\",\"polarDeviceId\":\"1A2B3C\",\"deviceName\":\"Polar M430\",\"deviceDescription\":\"Polar M430\","
                        + "\"firmwareVersion\":\"3.0.0\",\"firmwareDownloadUrl\":\"https://127.0.0.1:" + files.getAddress().getPort()
                        + "/firmware/m430-3.0.0.zip\",\"firmwareLanguageFiles\":[],\"mandatoryFirmware\":false,\"subcomponents\":[],"
                        + "\"subcomponentConflict\":false}") + "]}").getBytes();
            }
            answer(exchange, answer);
        });
    }

    /**
     * The firmware file server on this machine, over https as the app fetches packages, with a certificate made for the
     * run that the phone trusts (the JVM's trust store, read when the app's HTTP client is made): the package, a zip of
     * the files, at /firmware/m430-3.0.0.zip.
     */
    private static com.sun.net.httpserver.HttpsServer packageServer(Map<String, byte[]> files) throws Exception {
        java.io.File store = java.io.File.createTempFile("firmware", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(new java.io.File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keyalg", "RSA", "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "password", "-keypass", "password")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(store)) {
            keys.load(in, "password".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "password");
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        com.sun.net.httpserver.HttpsServer server = com.sun.net.httpserver.HttpsServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        server.createContext("/", exchange -> answer(exchange, exchange.getRequestURI().getPath().equals("/firmware/m430-3.0.0.zip")
                ? zipped.toByteArray() : null));
        server.start();
        return server;
    }

    /** Stops the file server; the phone trusts its certificate no more. */
    private static void stopPackageServer(com.sun.net.httpserver.HttpsServer files) {
        files.stop(0);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, byte[] answer) throws java.io.IOException {
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /**
     * A signed-in user whose M430 (firmware 2.0.0, its battery at the level) has an update to 3.0.0 waiting; the app
     * starts on the update screen, with Bluetooth on and the nearby devices permission granted.
     */
    private static TrainingComputerUpdateActivity openUpdateScreenWithWatch(int battery, com.sun.net.httpserver.HttpsServer files)
            throws Exception {
        ShadowPFTPController.reset();
        ShadowPFTPController.setBattery(battery);
        ShadowPFTPController.put("/DEVICE.BPB", deviceInfo("2.0.0"));
        ShadowPFTPController.updatesTo(deviceInfo("3.0.0"));
        ShadowPFTPController.put("/U/0/S/PHYSDATA.BPB", "physical data".getBytes());
        AppLauncher.signedIn(7L);
        watch = storeDevice("1A2B3C", ProductServiceModelProto.DeviceData.newBuilder()
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.parseFrom(deviceInfo("2.0.0"))));
        storeUpdate(new FirmwareUpdateInfo(watch.getUuid(), "1A2B3C", "Polar M430", "Polar M430", null, "3.0.0",
                "https://127.0.0.1:" + files.getAddress().getPort() + "/firmware/m430-3.0.0.zip", null, null, Collections.emptyList(), false,
                Collections.emptyList(), false, null));
        // the user has entered their physical information
        UserDataRepository.getInstance().setLastSeenTime(7L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the app's start finds the watch by its scan and connects it; the user opens the update screen
        AppLauncher.startApp("", "");
        connectWatch();
        return (TrainingComputerUpdateActivity) AppLauncher.startApp(TrainingComputerUpdateActivity.class.getName(), "");
    }

    /** The M430's device information (DEVICE.BPB) with its firmware version. */
    private static byte[] deviceInfo(String version) {
        String[] parts = version.split("\\.");
        return ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar M430")
                .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(Integer.parseInt(parts[0]))
                        .setMinor(Integer.parseInt(parts[1])).setPatch(Integer.parseInt(parts[2]))).build().toByteArray();
    }

    /** The phone's GATT server that the app's link runs on. */
    private static android.bluetooth.BluetoothGattServer server;

    /** The paired watch, in reach, advertises and takes the app's connection. */
    private static void connectWatch() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getRemoteDevice(WatchSyncJobsTest.WATCH)).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        assertTrue(AppLauncher.idleUntil(WatchSyncJobsTest::advertise, 30_000));
        DeviceManager manager = BaseApplication.getComponent().get(DeviceManager.class);
        Object link = SmartNotificationsJobsTest.field(SmartNotificationsJobsTest.field(manager, "bluetoothService"), "gattManager");
        assertTrue(AppLauncher.idleUntil(() -> SmartNotificationsJobsTest.field(link, "gattServer") != null, 10_000));
        server = SmartNotificationsJobsTest.field(link, "gattServer");
        // the watch takes the connection once the app, having found it, connects it
        int[] tries = {0};
        assertTrue(AppLauncher.idleUntil(() -> {
            if (!manager.isConnected() && tries[0]++ % 10 == 0) {
                shadowOf(server).notifyConnection(adapter.getRemoteDevice(WatchSyncJobsTest.WATCH));
            }
            return manager.isConnected();
        }, 60_000));
    }

    /** Whether a sync session that the app began on the watch (notice 8) has not ended (notice 9). */
    private static boolean sessionOpen() {
        return ShadowPFTPController.notices().stream().map(notice -> (int) notice[0]).filter(id -> id == 8 || id == 9)
                .reduce((first, last) -> last).orElse(9) == 8;
    }

    /** The watch's link drops, and it comes back and connects, ready to sync. */
    private static void restartWatch() {
        try {
            dropAndReconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dropAndReconnect() throws Exception {
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchSyncJobsTest.WATCH);
        DeviceManager manager = BaseApplication.getComponent().get(DeviceManager.class);
        // both links drop: the app's connection to the watch and the watch's to the phone's server
        android.bluetooth.BluetoothGatt client = SmartNotificationsJobsTest.field(SmartNotificationsJobsTest.field(
                SmartNotificationsJobsTest.field(manager, "bluetoothService"), "gattManager"), "clientGatt");
        if (client != null) {
            shadowOf(client).getGattCallback().onConnectionStateChange(client, 0, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        }
        shadowOf(server).notifyDisconnection(device);
        assertTrue(AppLauncher.idleUntil(() -> !manager.isConnected(), 10_000));
        connectWatch();
        // ready to sync, it reads the link's MTU
        WatchSyncJobsTest.startSyncOnWatch(server);
    }

    /** What the firmware update info sync stores from the product service. */
    private static void storeUpdate(FirmwareUpdateInfo update) throws Exception {
        DeviceDao devices = BaseApplication.getComponent().get(DeviceDao.class);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.updateFirmwareUpdateInfos(List.of(update), continuation));
    }

    private static final ProductServiceModelProto.PbSystemDateTime PAIRED = ProductServiceModelProto.PbSystemDateTime.newBuilder()
            .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
            .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)).build();

    /** Stores a device of the user as the changelog sync does with the server's USER_DEVICE data. */
    private static DeviceUuid storeDevice(String deviceId, ProductServiceModelProto.DeviceData.Builder data) throws Exception {
        return AppLauncher.storeUserDevice(deviceId, data.setRegistered(PAIRED));
    }

}
