package fi.velvotro.polarflow.activity.main.fwupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.polarflow.service.fwupdate.SensorDeviceUpdateService;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** §16 Firmware update. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpdateJobsTest {

    @Test
    public void theWatchUpdateScreenOffersTheNewFirmwareAndStartsTheUpdateServiceForTheWatch() throws Exception {
        AppLauncher.signedIn(1234L);
        DeviceUuid watch = storeDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName("Polar Grit X")));
        storeUpdate(new FirmwareUpdateInfo(watch.getUuid(), "A1B2C3D4", "Polar Grit X", "Polar Grit X", null, "5.2.0",
                null, null, null, Collections.emptyList(), false, Collections.emptyList(), false, null));
        DeviceRepository devices = BaseApplication.getComponent().get(DeviceRepository.class);
        UserDevice device = (UserDevice) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> devices.getDevice(watch, continuation));
        BaseApplication.getComponent().get(CurrentDeviceReceiver.class).setCurrentDevice(device);
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppLauncher.startApp(TrainingComputerUpdateActivity.class.getName(), "");
        while (shadowOf(app).getNextStartedService() != null) {
            // drained
        }
        String title = ((TextView) shown.findViewById(R.id.FwUpdateTitle)).getText().toString();
        assertTrue(title, title.contains("5.2.0"));
        shown.findViewById(R.id.FwUpdatePrimaryButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FwUpdateService.class.getName(), started.getComponent().getClassName());
        FwDevice target = started.getParcelableExtra("fi.velvotro.polarflow.service.fwupdate.EXTRA_FW_DEVICE");
        assertEquals("Polar Grit X", target.getDeviceName());
        // The screen binds the service that the system created for it; the service reports the watch not ready, as no
        // watch is in reach, and the screen waits for it.
        assertTrue(TrainingComputerUpdateActivity.getFwService((TrainingComputerUpdateActivity) shown) instanceof FwUpdateService);
        assertFalse(TrainingComputerUpdateActivity.isConnected((TrainingComputerUpdateActivity) shown));
        AppLauncher.stopApp();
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

    private static Object fieldOf(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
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
