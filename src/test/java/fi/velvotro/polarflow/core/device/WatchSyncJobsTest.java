package fi.velvotro.polarflow.core.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.velvotro.pftp.blescan.BleScanController;
import com.velvotro.services.product.api.ProductServiceModelProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.utils.DeviceUtils;

/** §22 Watch ↔ phone sync: the app's own Bluetooth service (com.velvotro.pftp.BluetoothService). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WatchSyncJobsTest {

    @Test
    public void aSyncFromMyDayScansForTheStoredWatchWhichTheHostDoesNotFind() throws Exception {
        MyDayJobsTest.signIn();
        DeviceUuid watch = AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                        .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
        DeviceManager devices = BaseApplication.getComponent().get(DeviceManager.class);
        // the app's start bound its Bluetooth service
        assertTrue(devices.isBluetoothServiceConnected());

        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        String noSync = main.getString(R.string.myday_no_synchronizations);
        assertTrue(AppLauncher.idleUntil(() -> watchCard(main, noSync) != null, 10_000));
        // a long press on the watch's card syncs it
        assertTrue(watchCard(main, noSync).getConfig().get(SemanticsActions.INSTANCE.getOnLongClick()).getAction().invoke());

        // the service scans for the watch's address; the host's Bluetooth finds no device, so none connects and the
        // card still tells of no synchronization
        String address = DeviceUtils.getDeviceMac(watch).toUpperCase();
        assertTrue(AppLauncher.idleUntil(() -> scannedAddresses().contains(address), 10_000));
        assertFalse(devices.isConnected());
        assertNotNull(watchCard(main, noSync));
        AppLauncher.stopApp();
    }

    /** The addresses the Bluetooth scanner looks for (its observers' targets). */
    static List<?> scannedAddresses() {
        try {
            BleScanController scanner = BleScanController.getInstance(RuntimeEnvironment.getApplication());
            java.lang.reflect.Method registry = BleScanController.class.getDeclaredMethod("getRegistry");
            registry.setAccessible(true);
            return ((com.velvotro.pftp.blescan.ObserverRegistry) registry.invoke(scanner)).getAddresses();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My Day's long-pressable card that shows the text; null while none does. */
    static SemanticsNode watchCard(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        for (RootForTest root : composeRoots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            SemanticsNode found = find(root.getSemanticsOwner().getRootSemanticsNode(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<RootForTest> composeRoots(View view, List<RootForTest> found) {
        if (view instanceof RootForTest) {
            found.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnLongClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> t.getText().equals(text))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
