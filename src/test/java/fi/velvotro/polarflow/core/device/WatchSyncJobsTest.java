package fi.velvotro.polarflow.core.device;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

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
}
