/*
 * Covers the device settings: the per-device pages, a watch's stored do-not-disturb and alarm
 * settings, a sensor's Bluetooth search, and pairing a heart-rate sensor from the recording
 * settings. It also covers the low-battery notification, blocking apps' notifications and the
 * new-product intro. Most tests store a device with storeWatch or AppLauncher.storeUserDevice,
 * then open the screen through openDeviceSettings, which taps the main menu's devices item and
 * starts the intent that tap records. Repositories and services come from
 * BaseApplication.getComponent(), and their suspend calls run through blocking on the IO
 * dispatcher. Each test stops the app as its last step.
 */
package fi.velvotro.polarflow.activity.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.services.product.api.ProductServiceModelProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.data.devicebattery.DeviceBatteryStatusRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.host.HeartRateSensor;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.devicebattery.BatteryChargingStatus;
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus;
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryStatus;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** Device settings & management. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceSettingsJobsTest {

    @Test
    public void theDeviceSettingsShowAPageForTheUsersWatch() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        // One stored device, so the pager has one page.
        storeWatch("A1B2C3D4", "Polar Grit X");

        Activity shown = openDeviceSettings();
        ViewPager pager = shown.findViewById(R.id.device_settings_view_pager);
        // The page is ready once the adapter exists and its texts name the device id.
        AppLauncher.idleUntil(() -> pager.getAdapter() != null && AppLauncher.shownTexts(pager).toString().contains("A1B2C3D4"), 10_000);
        assertEquals(1, pager.getAdapter().getCount());
        // the page of the stored watch, which names its device id
        assertTrue(AppLauncher.shownTexts(pager).toString(), AppLauncher.shownTexts(pager).toString().contains("A1B2C3D4"));
        // the page scrolls to its do-not-disturb selector, whose three choices each have room in the window, side by side
        Apart.check(shown, R.id.device_settings_view_pager);
        ViewGroup choices = shown.findViewById(R.id.general_do_not_disturb_setting_value);
        // Asks the parents to scroll the selector's own bounds into view at once, without
        // animation.
        choices.requestRectangleOnScreen(new Rect(0, 0, choices.getWidth(), choices.getHeight()), true);
        Apart.check(shown, R.id.general_do_not_disturb_setting_value);
        // getGlobalVisibleRect returns false for a child that is clipped from view entirely, so
        // each of the three must show at least in part.
        Rect left = new Rect(), middle = new Rect(), right = new Rect();
        assertTrue(choices.getChildAt(0).getGlobalVisibleRect(left) && choices.getChildAt(1).getGlobalVisibleRect(middle)
                && choices.getChildAt(2).getGlobalVisibleRect(right));
        // Each choice ends at or before the next one starts, left to right with no overlap; the
        // three rectangles are the failure message.
        assertTrue(left + " " + middle + " " + right, left.right <= middle.left && middle.right <= right.left);
        AppLauncher.stopApp();
    }

    /**
     * The watch's settings, as its sync stores them, have smart notifications on with their do-not-disturb on, 22:00 to
     * 07:00: its page shows the do-not-disturb on, and opening it changes nothing (no settings pass writes the watch's
     * settings anew, marking them changed for the next sync to send).
     */
    @Test
    public void aWatchsDoNotDisturbStoredOnIsShownOnWithoutChangingItsSettings() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        DeviceUuid watch = storeWatch("A1B2C3D4", "Polar M430");
        // The stored training computer for that device id under the current user; its settings
        // entity holds the raw protobuf bytes.
        fi.velvotro.polarflow.data.UserDeviceSettings synced = fi.velvotro.polarflow.data.EntityManager.getCurrentUser()
                .getTrainingComputerList().getTrainingComputer("A1B2C3D4").getUserDeviceSettings();
        synced.setProtoBytes(UserDeviceSettings.PbUserDeviceSettings.newBuilder().setSmartWatchNotificationSettings(
                UserDeviceSettings.PbUserSmartWatchNotificationSettings.newBuilder().setEnabled(true).setPreviewEnabled(true)
                        .setDoNotDisturbSettings(UserDeviceSettings.PbDoNotDisturbSettings.newBuilder().setEnabled(true)
                                .setStart(Types.PbTime.newBuilder().setHour(22).setMinute(0).setSeconds(0))
                                .setEnd(Types.PbTime.newBuilder().setHour(7).setMinute(0).setSeconds(0))))
                .build().toByteArray());
        // Persists the changed bytes before anything reads them.
        synced.save();
        fi.velvotro.polarflow.data.device.DeviceRepository devices =
                BaseApplication.getComponent().get(fi.velvotro.polarflow.data.device.DeviceRepository.class);
        // A snapshot of the settings read before opening, compared with equals afterwards.
        Object stored = devices.getDeviceSettingsBlocking(watch);

        Activity shown = openDeviceSettings();
        // Waits for the do-not-disturb switch to exist and be shown.
        assertTrue(AppLauncher.idleUntil(() -> shown.findViewById(R.id.do_not_disturb_state) != null
                && shown.findViewById(R.id.do_not_disturb_state).isShown(), 10_000));
        assertTrue(((android.widget.CompoundButton) shown.findViewById(R.id.do_not_disturb_state)).isChecked());
        // idleUntil returns false when the condition never holds, so this passes only if the
        // settings stay equal to the snapshot for the whole 3 s; the message prints the changed
        // notification settings.
        assertFalse("written on opening: " + devices.getDeviceSettingsBlocking(watch).getSmartWatchNotificationSettings(),
                AppLauncher.idleUntil(() -> !stored.equals(devices.getDeviceSettingsBlocking(watch)), 3_000));
        AppLauncher.stopApp();
    }

    /** Turning a watch's alarm on sets it to ring once, the first repeat choice, which reads on rather than off. */
    @Test
    public void turningAWatchsAlarmOnSelectsTheOneTimeAlarmWhichReadsOn() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        storeWatch("A1B2C3D4", "Polar M430");

        Activity shown = openDeviceSettings();
        ViewPager pager = shown.findViewById(R.id.device_settings_view_pager);
        // Waits until the watch's page is shown.
        assertTrue(AppLauncher.idleUntil(() -> pager.getAdapter() != null && AppLauncher.shownTexts(pager).toString().contains("A1B2C3D4"), 10_000));
        assertTrue(shown.findViewById(R.id.alarmState).isShown());
        // Taps the alarm's on-off control.
        shown.findViewById(R.id.alarmState).performClick();
        ShadowLooper.idleMainLooper();
        // The first child of the mode group must be the selected one.
        android.widget.TextView first = (android.widget.TextView) ((ViewGroup) shown.findViewById(R.id.set_alarm_mode_value)).getChildAt(0);
        assertTrue(first.isSelected());
        assertEquals(shown.getString(R.string.alarm_mode_on), first.getText().toString());
        AppLauncher.stopApp();
    }

    @Test
    public void aSensorsBluetoothSettingsSearchForItAndSayWhenItIsNotFound() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        // the user's Verity Sense, an optical heart-rate sensor with the Bluetooth settings service
        storeWatch("B5C6D7E8", "Polar Verity Sense");

        Activity shown = openDeviceSettings();
        // Waits for the Bluetooth settings fragment to have a view; the assert after it names the
        // failure.
        AppLauncher.idleUntil(() -> sensorSettings(shown) != null, 10_000);
        DeviceBluetoothSettingsFragment settings = sensorSettings(shown);
        assertTrue("the sensor's page holds its Bluetooth settings", settings != null);
        // the settings tell how the sensor is worn
        android.widget.TextView caption = settings.getView().findViewById(R.id.caption_text);
        assertEquals(settings.getString(R.string.bluetooth_settings_mode_title), caption.getText().toString());

        // a tap on the search: the progress shows while the app looks for the sensor, which is not in reach (it does not advertise)
        settings.getView().findViewById(R.id.action_button_2).performClick();
        // Runs the queued main-thread work the tap started.
        ShadowLooper.idleMainLooper();
        // The progress bar shows while the search runs.
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.progress_bar).getVisibility());
        // the page bound the sensor service, which the system created, and looks for the sensor through it
        java.lang.reflect.Field sensors = DeviceBluetoothSettingsFragment.class.getDeclaredField("bluetoothSensorService");
        sensors.setAccessible(true);
        assertTrue(sensors.get(settings) instanceof fi.velvotro.polarflow.core.sensor.BluetoothSensorService);
        // Advances the main looper's clock by 31 s and runs what falls due, so a search timeout of
        // up to that length fires without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        android.widget.TextView title = settings.getView().findViewById(R.id.title_text_7);
        // After the timeout, the progress is gone and the title shows the not-found hint.
        assertEquals(android.view.View.GONE, settings.getView().findViewById(R.id.progress_bar).getVisibility());
        assertTrue(title.isShown());
        assertEquals(settings.getString(R.string.bluetooth_settings_mode_hint_timeout), title.getText().toString());
        // the page holds one copy of the sensor's settings, their words apart, each with room
        assertEquals(1, java.util.Collections.frequency(AppLauncher.shownTexts(shown.getWindow().getDecorView()), caption.getText().toString()));
        Apart.check(shown, R.id.action_button_2, R.id.title_text_7, R.id.subtitle_text, R.id.summary);
        AppLauncher.stopApp();
    }

    @Test
    public void aHeartRateSensorFoundByTheRecordingSettingsSearchIsPairedAndShownWithItsBatteryLevel() throws Exception {
        // Signs in user 1234 directly rather than through the My Day helper.
        AppLauncher.signedIn(1234L);
        // the user's H10 on the account (as the sync stores it)
        ProductServiceModelProto.PbSystemDateTime paired = ProductServiceModelProto.PbSystemDateTime.newBuilder()
                .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)).build();
        // Keeps the stored device's uuid so its battery status can be read later.
        DeviceUuid h10 = AppLauncher.storeUserDevice("1A2B3C4D", ProductServiceModelProto.DeviceData.newBuilder().setRegistered(paired)
                .setBleDeviceInfo(ProductServiceModelProto.PbBleDevice.newBuilder().setModelName("Polar H10").setDeviceId("1A2B3C4D")
                        .setPaired(paired).setLastModified(paired)));
        // Scan, connect and fine location are granted so the search can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // The default adapter is turned on through its shadow.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // 87 is the battery level the sensor reports; the screen and the stored device are checked
        // for it below.
        HeartRateSensor sensor = new HeartRateSensor("A0:9E:1A:00:00:01", "Polar H10 1A2B3C4D", 87, "3.9.0");

        // the recording settings' search lists the sensor as it advertises; its pair button connects it
        Activity settings = AppLauncher.startApp(
                fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingSettingsActivity.class.getName(), "");
        View root = settings.getWindow().getDecorView();
        // Each poll makes the sensor advertise again and, when that succeeds, looks for its id
        // line on the screen; && skips the text check while advertising fails.
        assertTrue(AppLauncher.idleUntil(() -> sensor.advertise() && AppLauncher.shownTexts(root).contains("ID 1A2B3C4D"), 15_000));
        root.findViewById(R.id.trSensorPairButton).performClick();
        // Waits up to 10 s for the app to connect to the sensor.
        assertTrue(sensor.connect(10_000));

        // shown connected with the battery level it read, stored as the paired sensor, its settings at hand
        String battery = settings.getString(R.string.battery_percentage, "87");
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.shownTexts(root).contains(battery), 15_000));
        // The component's SensorInfoCallback must hold the connected sensor's address.
        assertEquals(sensor.device.getAddress(), BaseApplication.getComponent().get(sensor.info.SensorInfoCallback.class).getDeviceAddress());
        // A method reference serves as the polled condition.
        assertTrue(AppLauncher.idleUntil(root.findViewById(R.id.pairSettingsButton)::isShown, 5_000));
        // the battery service's reading is kept as the device's battery status
        fi.velvotro.polarflow.data.device.DeviceRepository devices =
                BaseApplication.getComponent().get(fi.velvotro.polarflow.data.device.DeviceRepository.class);
        // Reads the device back until its stored battery status reaches 87.
        assertTrue(AppLauncher.idleUntil(() -> ((fi.velvotro.polarflow.models.device.UserDevice) blocking(
                (scope, continuation) -> devices.getDevice(h10, continuation))).getBatteryStatus() == 87, 5_000));
        AppLauncher.stopApp();
    }

    /** The device settings as a user opens them: the main menu's devices. */
    public static Activity openDeviceSettings() throws Exception {
        Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        // Retried until the menu offers the devices item.
        assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
                .openMenuItem(main, R.string.menuDevices), 10_000));
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] opened = {null};
        // Each poll takes the next recorded intent off the queue, so intents for other screens are
        // dropped until one names the device settings activity; String.valueOf handles a missing
        // component.
        assertTrue(AppLauncher.idleUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null
                && String.valueOf(opened[0].getComponent()).contains(DeviceSettingsViewPagerActivity.class.getName()), 10_000));
        // Starts the activity from that intent as the system would.
        return AppLauncher.startApp(opened[0]);
    }

    /**
     * Breadth-first walk of the fragment tree that appends child fragments to the copied list and
     * returns the first Bluetooth settings fragment with a view, or null.
     */
    private static DeviceBluetoothSettingsFragment sensorSettings(Activity shown) {
        java.util.List<androidx.fragment.app.Fragment> fragments = new java.util.ArrayList<>(
                ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DeviceBluetoothSettingsFragment && fragments.get(i).getView() != null) {
                return (DeviceBluetoothSettingsFragment) fragments.get(i);
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    @Test
    public void aLowWatchBatteryIsNotifiedAndDismissingItOpensTheDeviceSettings() throws Exception {
        AppLauncher.signedIn(1234L);
        DeviceUuid watch = storeWatch("A1B2C3D4", "Polar Grit X");
        // the user has turned the watch's battery notifications on in its settings
        fi.velvotro.polarflow.data.device.DeviceRepository devices =
                BaseApplication.getComponent().get(fi.velvotro.polarflow.data.device.DeviceRepository.class);
        // The setter may finish later, so the next line polls until the stored flag reads true.
        devices.setBatteryNotificationsEnabled(watch, true);
        assertTrue(AppLauncher.idleUntil(() -> (Boolean) blocking(
                (scope, continuation) -> devices.getBatteryNotificationsEnabled(watch, continuation)), 5_000));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Drains leftover started-activity intents so that the one checked at the end comes from
        // the dismissal.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
        // the watch's battery service reports 5 %, not charging (over BLE: the sensor service's battery monitor)
        DeviceBatteryStatus low = new DeviceBatteryStatus(watch,
                new BatteryStatus.Valid(5, System.currentTimeMillis(), BatteryChargingStatus.NotCharging.INSTANCE));
        // Registers a monitor whose flow emits only the low reading.
        BaseApplication.getComponent().get(DeviceBatteryStatusService.class).addDeviceBatteryMonitor(() -> FlowKt.flowOf(low));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Waits until at least one notification is posted.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(notifications).size() > 0, 10_000));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The content text must mention the 5 % level; the text itself is the failure message.
        assertTrue(String.valueOf(shadowOf(posted).getContentText()), String.valueOf(shadowOf(posted).getContentText()).contains("5"));

        posted.deleteIntent.send();   // the user swipes it away
        // Runs the work the delete intent started.
        ShadowLooper.idleMainLooper();
        DeviceBatteryStatusRepository statuses = BaseApplication.getComponent().get(DeviceBatteryStatusRepository.class);
        // Waits until a dismissed notification is stored for the watch.
        assertTrue(AppLauncher.idleUntil(() -> blocking(
                (scope, continuation) -> statuses.getLatestDismissedNotification(watch, continuation)) != null, 5_000));
        // The dismissal also starts the device settings.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceSettingsViewPagerActivity.class.getName(), opened.getComponent().getClassName());
        AppLauncher.stopApp();
    }

    @Test
    public void blockingAllAppsIsStoredForTheAppsWhoseNotificationsGoToTheWatch() throws Exception {
        AppLauncher.signedIn(1234L);
        Application app = RuntimeEnvironment.getApplication();
        SmartNotificationAppRepository apps = BaseApplication.getComponent().get(SmartNotificationAppRepository.class);
        // the notification listener records each app it sees a notification from
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> apps.checkOrCreateBlockedApp(app.getPackageName(), "Flow", continuation));

        Activity shown = AppLauncher.startApp(BlockAppsActivity.class.getName(), "");
        ListView list = shown.findViewById(R.id.block_apps_list);
        // One app is recorded, so the list has one row.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getCount() == 1, 5_000));
        CheckBox all = shown.findViewById(R.id.block_apps_all_check_box);
        // The all-apps box starts unchecked.
        assertFalse(all.isChecked());
        all.performClick();
        // Polls the first value of the all-blocked flow until it turns true.
        assertTrue("all apps are stored as blocked", AppLauncher.idleUntil(() -> (Boolean) blocking(
                (scope, continuation) -> FlowKt.first(apps.isAllAppsBlocked(), continuation)), 5_000));
        AppLauncher.stopApp();
    }

    @Test
    public void theNewProductIntroPagesThroughTheGetStartedPages() throws Exception {
        AppLauncher.signedIn(1234L);
        Activity shown = AppLauncher.startApp(NewProductViewPagerActivity.class.getName(), "");
        ViewPager pager = shown.findViewById(R.id.settings_new_product_view_pager);
        // the overview, pairing a watch, pairing a sensor
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup indicators = shown.findViewById(R.id.settings_new_product_view_pager_page_indicator);
        // One indicator per page.
        assertEquals(3, indicators.getChildCount());
        // Moves to the second page.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The second indicator's background was created from the selected-page drawable.
        assertEquals(R.drawable.icon_paging_selected,
                shadowOf(indicators.getChildAt(1).getBackground()).getCreatedFromResId());
        AppLauncher.stopApp();
    }

    /** Stores a watch of the user as the changelog sync does with the server's USER_DEVICE data. */
    static DeviceUuid storeWatch(String deviceId, String modelName) throws Exception {
        // Only the device id and model name vary; the registration time and version numbers are
        // fixed.
        return AppLauncher.storeUserDevice(deviceId, ProductServiceModelProto.DeviceData.newBuilder()
                .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder()
                        .setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName(modelName)
                        .setDeviceVersion(ProductServiceModelProto.PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))));
    }

    /**
     * Runs a suspend block on the IO dispatcher and waits for its result, which arrives as Object
     * and is cast to T unchecked; callers cast it again where T is not inferred.
     */
    private static <T> T blocking(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), block);
        } catch (InterruptedException e) {
            // An interrupt fails the test as an AssertionError, so lambdas that call this need no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
