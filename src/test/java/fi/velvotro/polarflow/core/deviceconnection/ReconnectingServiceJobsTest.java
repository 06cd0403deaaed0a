package fi.velvotro.polarflow.core.deviceconnection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceService;
import android.companion.ICompanionDeviceService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.MacAddress;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.device.WatchSyncJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

/** The app's companion device service (ReconnectingService) restarts the scan for the watch when the system reports it present. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReconnectingServiceJobsTest {

    /**
     * The app is connecting to the watch on the account (it advertised) when the user opens the app again: its start
     * hands the watch to the device manager again, whose new scan ends the connection attempt; the Bluetooth service
     * keeps the watch's address and connects to nothing. The system binds the app's companion device service and
     * reports the watch present: ReconnectingService stops the scan and, 5 s later, makes the watch the current device
     * again, which starts the scan anew.
     */
    @Test
    public void theWatchReappearingRestartsTheScanForIt() throws Exception {
        com.sun.net.httpserver.HttpServer api = WatchSyncJobsTest.startWithWatch();
        try {
            DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
            ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
            assertTrue(WatchSyncJobsTest.advertise());
            assertTrue(AppLauncher.idleUntil(devices::isConnecting, 10_000));
            AppLauncher.startApp("", "");
            assertTrue(AppLauncher.idleUntil(() -> !devices.isConnecting() && !scanner.getActiveScans().isEmpty(), 10_000));

            Application app = RuntimeEnvironment.getApplication();
            IBinder[] bound = new IBinder[1];
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    bound[0] = binder;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            app.bindService(new Intent(CompanionDeviceService.SERVICE_INTERFACE).setClassName(app, ReconnectingService.class.getName()),
                    connection, Context.BIND_AUTO_CREATE);
            assertTrue(AppLauncher.idleUntil(() -> bound[0] != null, 5_000));
            ICompanionDeviceService.Stub.asInterface(bound[0]).onDeviceAppeared(new AssociationInfo.Builder(1, 0, app.getPackageName())
                    .setDeviceMacAddress(MacAddress.fromString(WatchSyncJobsTest.WATCH)).build());
            assertTrue("the scan was not stopped", AppLauncher.idleUntil(() -> scanner.getActiveScans().isEmpty(), 5_000));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertTrue("the scan was not restarted", AppLauncher.idleUntil(() -> !scanner.getActiveScans().isEmpty(), 5_000));
            app.unbindService(connection);
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(api);
        }
    }
}
