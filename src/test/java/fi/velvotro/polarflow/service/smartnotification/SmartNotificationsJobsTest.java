package fi.velvotro.polarflow.service.smartnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;

import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData;
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate;
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo;
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime;
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.ShadowPFTPController;
import protocol.PftpNotification.PbPftpPnsHDAttribute;
import protocol.PftpNotification.PbPftpPnsHDNotification;
import protocol.PftpNotification.PbPftpPnsState;

/** Smart notifications to the watch: a notification posted on the phone reaches the watch's Bluetooth link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SmartNotificationsJobsTest {

    private static final String WATCH = "00:22:D0:1A:2B:3C";

    /**
     * A signed-in user whose account holds a V650 starts the app: the phone advertises for the watch, which connects to
     * the phone's GATT server and turns on the host-to-device notifications; its smart notifications are on. A chat
     * app's message, handed to the app's notification listener as the system does, is sent over the watch's link with
     * its app, title and text.
     */
    @Test
    public void aMessagePostedOnThePhoneIsSentToTheConnectedWatch() throws Exception {
        signedInWithV650();
        Application app = RuntimeEnvironment.getApplication();
        com.sun.net.httpserver.HttpServer api = AppLauncher.serve(exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        try {
            BluetoothGattServer server = startAndConnectV650();
            BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH);
            // the watch writes the host-to-device characteristic's configuration
            BluetoothGattService pftp = server.getService(UUID.nameUUIDFromBytes("PFTP service".getBytes()));
            BluetoothGattCharacteristic h2d = pftp.getCharacteristic(UUID.nameUUIDFromBytes("PFTP H2D characteristic".getBytes()));
            shadowOf(server).getGattServerCallback().onDescriptorWriteRequest(watch, 1,
                    h2d.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")), false, true, 0, new byte[] {1, 0});
            // the watch sends its smart notification state (notifications and their preview on)
            ShadowPFTPController.send(server, watch, 10,
                    PbPftpPnsState.newBuilder().setNotificationsEnabled(1).setPreviewEnabled(true).build().toByteArray());
            DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
            assertTrue(AppLauncher.idleUntil(() -> devices.getSmartNotificationMode() != fi.velvotro.polarflow.models.smartnotification_models
                    .SmartNotificationModels.SmartNotificationMode.OFF, 10_000));

            // the system binds the notification listener (notification access granted) and hands it a chat app's message
            ServiceController<PolarNotificationService> listener = Robolectric.buildService(PolarNotificationService.class).create();
            PackageInfo chat = new PackageInfo();
            chat.packageName = "com.example.chat";
            chat.applicationInfo = new ApplicationInfo();
            chat.applicationInfo.packageName = chat.packageName;
            chat.applicationInfo.nonLocalizedLabel = "Chat";
            shadowOf(app.getPackageManager()).installPackage(chat);
            Notification message = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("Anna").setContentText("Running at six?").setCategory(Notification.CATEGORY_MESSAGE).build();
            listener.get().onNotificationPosted(new StatusBarNotification(chat.packageName, chat.packageName, 12, null, 10123, 0,
                    message, UserHandle.getUserHandleForUid(10123), null, System.currentTimeMillis()));

            assertTrue("sent over the watch's link", AppLauncher.idleUntil(() -> !ShadowPFTPController.notifications().isEmpty(), 10_000));
            PbPftpPnsHDNotification sent = PbPftpPnsHDNotification.parseFrom(ShadowPFTPController.notifications().get(0));
            Map<String, String> shown = new HashMap<>();
            for (PbPftpPnsHDAttribute attribute : sent.getAttributesList()) {
                shown.put(attribute.getType().name(), attribute.getData());
            }
            assertEquals("Chat", shown.get("APPLICATION_NAME"));
            assertEquals("Anna", shown.get("TITLE"));
            assertEquals("Running at six?", shown.get("MESSAGE"));
            listener.destroy();
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }

    /** The phone's Bluetooth is on; a signed-in user's account holds a V650 (id 1A2B3C), nearby devices permitted. */
    public static void signedInWithV650() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppLauncher.signedIn(7L);
        AppLauncher.storeUserDevice("1A2B3C", DeviceData.newBuilder().setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar V650"))
                .setRegistered(PbSystemDateTime.newBuilder().setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(PbTime.newBuilder().setHour(10))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    /**
     * The app starts (after signedInWithV650) and the phone advertises for the V650, which connects to the phone's GATT
     * server (the host's radio keeps no list of open servers: read from the app's link).
     * The phone's GATT server.
     */
    public static BluetoothGattServer startAndConnectV650() throws Exception {
        AppLauncher.startApp("", "");
        DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
        assertTrue("the phone advertises for the V650", AppLauncher.idleUntil(devices::isBluetoothReady, 30_000));
        Object link = field(field(devices, "bluetoothService"), "gattManager");
        assertTrue(AppLauncher.idleUntil(() -> field(link, "gattServer") != null, 10_000));
        BluetoothGattServer server = field(link, "gattServer");
        shadowOf(server).notifyConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH));
        assertTrue(AppLauncher.idleUntil(devices::isConnected, 10_000));
        return server;
    }

    /** A field of the app's object, which the host has no other way to read. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
