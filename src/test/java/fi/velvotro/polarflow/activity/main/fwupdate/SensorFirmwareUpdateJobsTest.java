/*
 * These tests run a sensor firmware update from its update screen against a local HTTP API, an
 * HTTPS package server and a HeartRateSensor. Each test calls updateFromScreen. It starts both
 * servers and stores the user's sensor with an offered update. It registers a receiver that
 * collects the update service's status broadcasts into statuses, then opens the screen, taps its
 * button and lets the sensor take connections until a booting or error status arrives. The tests
 * then check statuses, the screen's texts, the sensor's files and the stored device. servePackage
 * sets packageUrl, which updateInfo reads, so it runs first; @After stops whichever servers the
 * run started.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.protobuf.Any;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.velvotro.services.product.api.ProductServiceModelProto;
import com.velvotro.sync.transport_messages.SyncTransportProto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.HeartRateSensor;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Firmware update of a heart-rate sensor, from its update screen, on the stand-in sensor and local servers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SensorFirmwareUpdateJobsTest {
    /**
     * The sensor's id names the stored device, ends the sensor's advertised name, fills the
     * offered update info and keys the DeviceUuid read back after the update.
     */
    private static final String ID = "B1C2D328";
    /**
     * Every status action starts with this prefix, and shownStatuses strips exactly its length to
     * get the bare status name.
     */
    private static final String STATUS = "fi.velvotro.polarflow.service.fwupdate.STATUS_";
    /**
     * The image ends up zipped as SYSUPDAT.IMG, and the success test compares the sensor's written
     * file with it byte for byte.
     */
    private static final byte[] IMAGE = "H10 firmware 3.1.1 image".repeat(40).getBytes(StandardCharsets.UTF_8);

    /**
     * The receiver adds to this list while the polling loops read it, hence a copy-on-write list;
     * JUnit makes a new instance per test, so lists start empty.
     */
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    /**
     * Records each API call as "METHOD path" and each package fetch as "package path", written
     * from the servers' threads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer api;
    private HttpsServer packages;

    /**
     * Runs after failing tests too; the null checks cover a test that failed before
     * updateFromScreen started a server.
     */
    @After
    public void stopServers() {
        if (api != null) {
            AppLauncher.stopServing(api);
        }
        if (packages != null) {
            packages.stop(0);
        }
    }

    @Test
    public void theSensorIsUpdatedFromItsScreenToTheNewFirmware() throws Exception {
        HeartRateSensor sensor = updateFromScreen(80);
        // updateFromScreen stored the opened activity in screen[0].
        Activity shown = screen[0];
        // the sensor restarts into the firmware written to it, and the app follows it to the end
        assertTrue(sensor.restart(deviceInformation(3, 1, 1), 30_000));
        // NOT_STARTED is the last expected status, so waiting for it waits for the whole sequence
        // to reach the screen.
        assertTrue(statuses.toString(), following(() -> statuses.contains(STATUS + "NOT_STARTED"), 60_000));
        // Writes a PNG of the screen's look into the target directory.
        draw(shown, "sensor-update.png");

        assertArrayEquals(IMAGE, sensor.files().get("/SYSUPDAT.IMG"));
        // shownStatuses collapses adjacent repeats, so each step appears once, in the order sent.
        assertEquals(List.of("SEARCHING", "DOWNLOAD", "UPDATING", "BOOTING", "BOOT_UP", "COMPLETED",
                "NOT_STARTED"), shownStatuses());
        // The title text is formatted with "100", the completed progress.
        assertTrue(AppLauncher.shownTexts(shown.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(shown.getWindow().getDecorView()).contains(shown.getString(R.string.sensor_device_update_activity_title_text_4, "100")));
        DeviceDao devices = BaseApplication.getComponent().get(DeviceDao.class);
        assertEquals("3.1.1", devices.getDeviceBlocking(new DeviceUuid(ID, true)).getFirmwareVersion());
        // updateFromScreen set the counter to 1; a completed update brings it to 0.
        assertEquals(0, UserDataRepository.getInstance().getDeviceUpdateAvailableCounter());
        AppLauncher.stopApp();
    }

    @Test
    public void aSensorWhoseBatteryIsTooLowRefusesTheImageAndTheScreenSaysSo() throws Exception {
        // At battery 5, updateFromScreen's connect loop ends on BATTERY_ERROR instead of BOOTING.
        HeartRateSensor sensor = updateFromScreen(5);
        Activity shown = screen[0];
        assertTrue(statuses.toString(), statuses.contains(STATUS + "BATTERY_ERROR"));
        draw(shown, "sensor-update-battery.png");
        assertTrue(AppLauncher.shownTexts(shown.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(shown.getWindow().getDecorView()).contains(shown.getString(R.string.sensor_device_update_activity_message_text_2)));
        // The refused image was never written.
        assertFalse(sensor.files().containsKey("/SYSUPDAT.IMG"));
        // The update is still pending, so the counter keeps the 1 set in setup.
        assertEquals(1, UserDataRepository.getInstance().getDeviceUpdateAvailableCounter());
        AppLauncher.stopApp();
    }

    /**
     * The package server answers with an empty file: the update stops on the error screen, which the screen shows
     * again, with its Try again, once recreated (the phone turned).
     */
    @Test
    public void theErrorScreenOfAFailedDownloadIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        // An empty body is served in place of a zip, which ends the update with ERROR.
        updateFromScreen(80, new byte[0]);
        assertTrue(statuses.toString(), statuses.contains(STATUS + "ERROR"));
        // Idling first lets pending UI work land on the first instance before recreate replaces
        // it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen[0].recreate();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // recreate makes a new activity instance, found through the lifecycle monitor as the one
        // resumed.
        Activity shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
        assertTrue(shown != screen[0] && shown instanceof SensorDeviceUpdateActivity);
        List<String> texts = AppLauncher.shownTexts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(shown.getString(R.string.sensor_device_update_activity_title_text_3))
                && texts.contains(shown.getString(R.string.sensor_device_update_activity_message_text_5)));
        // The Try again button is both present and visible.
        assertTrue(shown.findViewById(R.id.try_again_button).isShown());
        AppLauncher.stopApp();
    }

    /**
     * Holds the activity that updateFromScreen opens, for the tests to read after it returns.
     */
    private final Activity[] screen = {null};

    /**
     * The user's H10 (firmware 3.0.0, the server offering 3.1.1) at the battery level: its update screen's Update runs
     * until the sensor is told to restart or the update stops.
     */
    private HeartRateSensor updateFromScreen(int battery) throws Exception {
        // A zip with a single entry, SYSUPDAT.IMG holding IMAGE.
        return updateFromScreen(battery, zip(Map.of("SYSUPDAT.IMG", IMAGE)));
    }

    /** As updateFromScreen(battery), the package server answering with the package. */
    private HeartRateSensor updateFromScreen(int battery, byte[] updatePackage) throws Exception {
        // Must come before updateInfo is called below, which reads the packageUrl set here.
        servePackage(updatePackage);
        api = AppLauncher.serve(exchange -> {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            requests.add(call);
            // Only the firmware check gets a body; other calls get 404 with no body (length -1).
            byte[] body = call.endsWith("/software/check-firmwares") ? firmwareCheck(exchange.getRequestBody().readAllBytes()) : null;
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        AppLauncher.signedIn(1234L);
        ProductServiceModelProto.PbSystemDateTime paired = ProductServiceModelProto.PbSystemDateTime.newBuilder()
                .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)).build();
        // Stores the sensor as a registered BLE device of the user, paired at the fixed time.
        DeviceUuid uuid = AppLauncher.storeUserDevice(ID, ProductServiceModelProto.DeviceData.newBuilder().setRegistered(paired)
                .setBleDeviceInfo(ProductServiceModelProto.PbBleDevice.newBuilder().setModelName("Polar H10").setDeviceId(ID)
                        .setPaired(paired).setLastModified(paired)));
        // the firmware update info that the app's check stored, which offers the update
        DeviceDao devices = BaseApplication.getComponent().get(DeviceDao.class);
        // The offered info carries packageUrl, so the app downloads from the local HTTPS server.
        FirmwareUpdateInfo offered = updateInfo(uuid.getUuid());
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.updateFirmwareUpdateInfos(List.of(offered), continuation));
        // Starting at 1 lets the tests see whether the update clears it.
        UserDataRepository.getInstance().setDeviceUpdateAvailableCounter(1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The sensor starts at 3.0.0, and its DEVICE.BPB reports the same version.
        HeartRateSensor sensor = new HeartRateSensor("A0:9E:1A:B1:C2:D3", "Polar H10 " + ID, battery, "3.0.0")
                .withFiles(Map.of("/DEVICE.BPB", deviceInformation(3, 0, 0)));

        // The filter lists each status action the tests may observe.
        IntentFilter shown = new IntentFilter();
        for (String status : new String[] {"SEARCHING", "DOWNLOAD", "UPDATING", "BOOTING", "BOOT_UP", "COMPLETED", "ERROR",
                "REMOTE_UPDATE_COMPLETED", "UPTODATE", "BATTERY_ERROR", "NOT_STARTED", "DELETE_RECORD"}) {
            shown.addAction(STATUS + status);
        }
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within the app.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getAction());
            }
        }, shown, Context.RECEIVER_NOT_EXPORTED);

        // The extra carries the stored device's uuid so the screen opens on this sensor.
        screen[0] = AppLauncher.startApp(SensorDeviceUpdateActivity.class.getName(),
                "fi.velvotro.polarflow.activity.main.fwupdate.extra.UPDATE_DEVICE_UUID=" + uuid.getUuid());
        // The screen shows the sensor's id before the update starts.
        assertTrue(AppLauncher.shownTexts(screen[0].getWindow().getDecorView()).toString().contains(ID));
        screen[0].findViewById(R.id.primary_button_3).performClick();
        // the sensor takes each connection that the app makes to it
        following(() -> {
            try {
                sensor.connect(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return statuses.contains(STATUS + "BOOTING") || statuses.contains(STATUS + "ERROR")
                    || statuses.contains(STATUS + "BATTERY_ERROR");
        }, 90_000);
        return sensor;
    }

    /** Runs the main looper, its clock following the time that passes, until the condition holds; false on timeout. */
    private static boolean following(java.util.function.BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // Time of the previous pass, so each pass advances the looper by exactly the real time
        // elapsed since then.
        long[] last = {System.currentTimeMillis()};
        return AppLauncher.idleUntil(() -> {
            long now = System.currentTimeMillis();
            // If 40 ms passed since the last pass, idleFor(40 ms) runs the main-looper tasks due
            // within them, so the app's delays and timeouts fire as in real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last[0]));
            last[0] = now;
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** The statuses that the screen was sent, in order, each once where it repeats. */
    private List<String> shownStatuses() {
        // With SEARCHING, SEARCHING, DOWNLOAD, SEARCHING sent, this yields SEARCHING, DOWNLOAD,
        // SEARCHING: only adjacent repeats collapse.
        List<String> names = new java.util.ArrayList<>();
        for (String status : statuses) {
            String name = status.substring(STATUS.length());
            if (names.isEmpty() || !names.get(names.size() - 1).equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The sensor's device information file (/DEVICE.BPB) with its firmware version. */
    private static byte[] deviceInformation(int major, int minor, int patch) {
        return ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("H10")
                .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(major).setMinor(minor).setPatch(patch))
                .build().toByteArray();
    }

    private String packageUrl;

    /**
     * packageUrl is null until servePackage has run.
     */
    private FirmwareUpdateInfo updateInfo(String uuid) {
        return new FirmwareUpdateInfo(uuid, ID, "Polar H10", "Polar H10", null, "3.1.1", null, packageUrl, null,
                Collections.emptyList(), false, Collections.emptyList(), false, null);
    }

    /** The product server's firmware check: 3.1.1 for an H10 whose stored firmware is older, nothing otherwise. */
    private byte[] firmwareCheck(byte[] request) throws java.io.IOException {
        List<FirmwareUpdateInfo> offered = new java.util.ArrayList<>();
        // Each item of the request batch is one device's data, its metadata id being the device
        // uuid.
        for (SyncTransportProto.DataContainer item : SyncTransportProto.DataBatch.parseFrom(request).getItemsList()) {
            Any data = item.getData();
            ProductServiceModelProto.PbVersion version = ProductServiceModelProto.DeviceData.parseFrom(data.getValue())
                    .getBleDeviceInfo().getDeviceVersion();
            // Packs the version as one number: 3.0.0 gives 30000 < 30101, so it is offered; 3.1.1
            // gives 30101, so it is not. This ordering holds while minor and patch stay below 100.
            if (version.getMajor() * 10_000 + version.getMinor() * 100 + version.getPatch() < 30_101) {
                offered.add(updateInfo(item.getMetadata().getId()));
            }
        }
        // The app's own Gson serializes the infos, so the JSON field names match what the app
        // parses.
        return BaseApplication.getComponent().get(com.google.gson.Gson.class)
                .toJson(Map.of("firmwareUpdateInfo", offered)).getBytes(StandardCharsets.UTF_8);
    }

    /** The package server, over https as the app fetches packages, with a certificate made for the run that the JVM trusts. */
    private void servePackage(byte[] zip) throws Exception {
        // one certificate for the run: the JVM's default https context, once made, keeps trusting only it
        File store = new File(System.getProperty("java.io.tmpdir"), "packages-" + ProcessHandle.current().pid() + ".p12");
        // The store file is named by process id, so keytool runs once per JVM and later tests
        // reuse the same key and certificate.
        if (!store.exists()) {
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-keyalg", "RSA", "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "password", "-keypass", "password")
                    .redirectErrorStream(true).start();
            // keytool's output becomes the failure message if it exits non-zero.
            assertEquals(new String(keytool.getInputStream().readAllBytes()), 0, keytool.waitFor());
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "password".toCharArray());
        }
        // the JVM's trust store (its default trust managers, the app's https client's) holds the certificate
        KeyStore trusted = KeyStore.getInstance("JKS");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", keys.getCertificate("server"));
        // A fresh JKS file holding only the server's certificate, not its private key.
        File trust = File.createTempFile("trusted", ".jks");
        trust.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trust)) {
            trusted.store(out, "password".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "password");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, which packageUrl reads back.
        packages = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        packages.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Every path gets the same package body.
        packages.createContext("/", exchange -> {
            requests.add("package " + exchange.getRequestURI().getPath());
            // With the empty package, length 0 means a chunked response, and nothing written
            // yields an empty body.
            exchange.sendResponseHeaders(200, zip.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        packages.start();
        // The server ignores the path; the URL just has to reach this port.
        packageUrl = "https://127.0.0.1:" + packages.getAddress().getPort() + "/firmware/H10_3.1.1.zip";
    }

    private static byte[] zip(Map<String, byte[]> files) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void draw(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 1080 by 1920 before drawing it into a
        // bitmap of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
