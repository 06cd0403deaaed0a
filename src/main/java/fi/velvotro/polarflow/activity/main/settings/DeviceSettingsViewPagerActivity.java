/*
 * Shows a pager with one settings page per device of known model and writes what the pages change
 * to the device repository and user preferences. onCreate hands loading to the background
 * executor, which reads the devices, puts the current device first and builds the
 * DeviceSettingsItem list; on the UI thread it then builds the pager, its indicators and the
 * subscriptions to the device list, preferences and introduction data. A page edits through a
 * DeviceHolder, which updates both the stored device settings and the item's flagged copy, then
 * calls onSettingsChanged. That runs syncDeviceSettings on the background executor, which writes
 * the flagged values of the current device and may show the sync toast; the user profile sync
 * those passes ask for waits until onPause. deviceItems is shared by the background and UI threads
 * and is locked for its rebuild and its searches.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.background.DeviceToasts;

import com.google.gson.Gson;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.device.Device;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.settings.AlarmMode;
import fi.velvotro.polarflow.models.device.settings.AutomaticTrainingDetectionState;
import fi.velvotro.polarflow.models.device.settings.DeviceLocation;
import fi.velvotro.polarflow.models.device.settings.DoNotDisturbState;
import fi.velvotro.polarflow.models.device.settings.MediaControlMode;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDataPackage;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;

import org.joda.time.LocalTime;
import org.json.JSONObject;

public class DeviceSettingsViewPagerActivity extends DeviceSettingsViewPagerActivityBase {

    /**
     * Index of the selected pager page. Loading sets it from the intent's uuid, and onPageSelected
     * reads it as the previous page before overwriting it with the new one.
     */
    private int currentPage = 0;
    /**
     * Pager items in page order, one per device of known model. The list is filled on the
     * background executor and read on the UI thread, hence the synchronized wrapper; compound
     * steps such as the rebuild and the searches still lock it explicitly.
     */
    private final List<DeviceSettingsItem> deviceItems = Collections.synchronizedList(new ArrayList<>());
    /**
     * The settings pages' holders by device uuid, made on first request. Only touched from the UI
     * thread (the pages' onCreateView).
     */
    private final Map<String, DeviceHolder> deviceHolders = new HashMap<>();
    /**
     * Holds one indicator view per page; children are reused and hidden rather than removed.
     */
    private LinearLayout pageIndicatorLayout;
    /**
     * Created in setupPager on the UI thread and null until then.
     */
    private DeviceDataPagerAdapter pagerAdapter;
    /**
     * Time format the pages show; syncDeviceSettings overwrites the user preference with it only
     * when the two differ.
     */
    private boolean is12HourFormat = false;
    /**
     * Set once a settings pass has shown the sync toast, so later passes don't repeat it; cleared
     * on page selection and on each device list update.
     */
    private boolean syncScheduled = false;
    /**
     * Rises when a pass needs a sync and stays set until onPause syncs the user profile.
     */
    private boolean userSyncPending = false;
    /**
     * Set by forceSyncSettings; makes a pass request a sync even when no settings flag is set.
     */
    private boolean forceSync = false;
    /**
     * Set by either consumer of the introduction load before refreshOnboarding reads it; null
     * until then.
     */
    private IntroductionDataPackage introductionDataPackage;
    @Nullable
    private Disposable introductionDisposable = null;
    /**
     * Limits the Bluetooth permission request to one per activity instance, although onResume runs
     * on every return.
     */
    private boolean permissionRequested = false;
    @Nullable
    private Disposable devicesDisposable = null;
    @Nullable
    private Disposable preferencesDisposable = null;

    @Inject
    DeviceRepository deviceRepository;
    @Inject
    CurrentDeviceReceiver currentDeviceReceiver;
    @Inject
    CurrentDeviceProvider currentDeviceProvider;
    @Inject
    UserPreferencesRepositoryJavaAdapter userPreferencesRepository;
    @Inject
    UserPreferencesSync userPreferencesSync;
    @Inject
    DevicesJavaAdapter devicesAdapter;
    @Inject
    UserProfileSyncCoroutineJavaAdapter userProfileSync;
    @Inject
    UserPreferencesObserver userPreferencesObserver;
    /**
     * Used here only for its BLE support answer, which decides whether a device counts as
     * selectable.
     */
    @Inject
    DeviceManager featureToggles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("DeviceSettingsViewPagerActivity", "onCreate");
        setContentView(R.layout.activity_device_settings_view_pager);

        pageIndicatorLayout = findViewById(R.id.linear_layout_viewpager_indicator);
        ViewPager pager = findViewById(R.id.device_settings_view_pager);
        // Optional uuid of the device whose page should open first; when it is null the pager
        // opens on the first page.
        String uuidString = getIntent().getStringExtra("fi.velvotro.polarflow.activity.main.settings.select_device_uuid");

        // Loading makes blocking repository calls and waits on a language sync, so it runs on the
        // background executor; the pager is built afterwards on the UI thread.
        BackgroundExecutor.getInstance().execute(() -> loadDevices(uuidString, pager));
    }

    private void loadDevices(String uuidString, ViewPager pager) {

        // Without a signed-in user nothing can be shown: the user is logged out locally and the
        // pager is never set up.
        if (EntityManager.getCurrentUser() == null) {
            Logger.error("DeviceSettingsViewPagerActivity", "user is null, logging out!");
            logOutUserLocally();
            return;
        }


        UserDevice usersDevice = currentDeviceProvider.get();
        // The current device and the time format are read once here; later time format changes
        // arrive through observePreferences.
        is12HourFormat = userPreferencesRepository.is12HourTimeFormat();
        Logger.info("DeviceSettingsViewPagerActivity", "onCreate userDevice: " + usersDevice.getUuid().getDeviceId());
        // The returned list is reordered in place below before the items are built from it.
        List<UserDevice> devices = deviceRepository.getDevicesBlocking();
        Logger.info("DeviceSettingsViewPagerActivity", "onCreate devices " + devices);
        Logger.info("DeviceSettingsViewPagerActivity", "onCreate trainingComputers.size() " + devices.size());

        // With one device and no known current device, the first selectable device of known model
        // becomes current, or the unknown placeholder when none qualifies. The list order is left
        // as it is.
        if (devices.size() == 1) {
            if (usersDevice.getDeviceModel() == DeviceModel.UNKNOWN) {
                UserDevice device = findSelectableDevice(devices);
                currentDeviceReceiver.setCurrentDevice(device);
            }
        } else if (devices.size() > 1) {
            // Moves a known current device to the front. Example: devices [A, B, C] with B
            // current: index 1 is removed and B is put back at 0, giving [B, A, C]. An unknown
            // current device leaves the order alone.
            int currentDeviceIndex = Math.max(0, indexOfDevice(devices, usersDevice.getUuid()));
            if (usersDevice.getDeviceModel() != DeviceModel.UNKNOWN) {
                devices.remove(currentDeviceIndex);
                devices.add(0, usersDevice);
            } else {
                Logger.info("DeviceSettingsViewPagerActivity", "onCreate TrainingComputer.TYPE_UNKNOWN");
            }

            // The requested page is looked up after reordering, so its index matches the list the
            // items are built from; an unknown uuid gives -1, clamped to page 0. Example: [B, A,
            // C] with the uuid of C gives page 2. With a single device this step is skipped and
            // page 0 is shown.
            if (uuidString != null) {
                currentPage = Math.max(0, indexOfDevice(devices, new DeviceUuid(uuidString)));
                Logger.debug("DeviceSettingsViewPagerActivity", "Should select device " + uuidString + " at position " + currentPage);
            }
        }

        // Devices of unknown model get no page.
        for (UserDevice device : devices) {
            if (device.getDeviceModel() == DeviceModel.UNKNOWN) {
                Logger.info("DeviceSettingsViewPagerActivity", "Skipping unknown device type!");
            } else {
                Logger.info("DeviceSettingsViewPagerActivity", "Added device to list: " + device.getUuid());
                deviceItems.add(new DeviceSettingsItem(device));
            }
        }

        // The pager must be built on the UI thread; the language sync that follows keeps blocking
        // this background thread until it ends or fails.
        runOnUiThread(() -> setupPager(pager, usersDevice));

        syncDeviceLanguage(usersDevice);
    }

    /**
     * First device, in list order, that is selectable under the current BLE support and has a
     * known model; the unknown placeholder when none is.
     */
    private UserDevice findSelectableDevice(List<UserDevice> devices) {
        for (UserDevice device : devices) {
            if (device.getFeatures().isSelectable(featureToggles.supportsBle()) &&
                device.getDeviceModel() != DeviceModel.UNKNOWN) {
                return device;
            }
        }
        return UserDevice.getUnknownDevice();
    }

    /**
     * Runs on the UI thread once the items are loaded. Indicators are drawn from the items first,
     * the listener is attached before the adapter, and the observers start only after pagerAdapter
     * exists, since their callbacks notify it.
     */
    private void setupPager(ViewPager pager, UserDevice usersDevice) {
        updatePageIndicators();
        pagerAdapter = new DeviceDataPagerAdapter(getSupportFragmentManager(), deviceItems);
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the selected one alive, so their views and holders
        // survive short swipes.
        pager.setOffscreenPageLimit(2);

        if (currentPage != 0) {
            Logger.verbose("DeviceSettingsViewPagerActivity", "Set current item position: " + currentPage);
            pager.setCurrentItem(currentPage);
        }

        // A device that has never synced gets the location toast here with false, whereas a
        // settings pass passes true.
        if (isSyncNeeded(usersDevice, featureToggles)) {
            DeviceToasts.showLocationToast(getApplicationContext(), false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET");
        LocalBroadcastManager.getInstance(this).registerReceiver(trainingComputerReceiver, filter);

        observeDevices();

        observePreferences();
        loadIntroductionData();

        // Selecting the starting page raises no page change event for page 0, so this call marks
        // the starting indicator and clears syncScheduled.
        pageChangeListener.onPageSelected(currentPage);
    }

    /**
     * True only for a device of known model other than WEAR whose last sync time exists but lies
     * at or before the epoch, and that is selectable under the current BLE support. Example: a
     * last sync time of 0 millis gives true, a positive time or a null time gives false.
     */
    static boolean isSyncNeeded(@NonNull UserDevice device, DeviceManager featureToggles) {
        return device.getDeviceModel() != DeviceModel.WEAR &&
                device.getDeviceModel() != DeviceModel.UNKNOWN &&
                device.getLastDeviceSyncTime() != null &&
                device.getLastDeviceSyncTime().getMillis() <= 0 &&
                device.getFeatures().isSelectable(featureToggles.supportsBle());

    }

    /**
     * Linear search by uuid equality returning the first match, or -1 when absent; callers clamp
     * that with Math.max(0, ...).
     */
    static int indexOfDevice(List<UserDevice> devices, DeviceUuid uuid) {
        for (int i = 0; i < devices.size(); i++) {
            if (uuid.equals(devices.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The receiver and both subscriptions started in setupPager are released before the base
        // class destroys the pages. Unregistering a receiver that was never registered, as after a
        // local logout, does nothing in LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(trainingComputerReceiver);
        stopObservingDevices();
        stopObservingPreferences();
        super.onDestroy();
        // The pooled page views belong to this activity; keeping them would leak it. The pages
        // pool their views as super.onDestroy destroys them, so the pool is emptied after it.
        ViewPool.views.clear();
    }

    private void observeDevices() {
        // An earlier subscription is disposed first, so at most one device subscription feeds
        // updateDeviceList.
        if (devicesDisposable != null && !devicesDisposable.isDisposed()) {
            devicesDisposable.dispose();
        }
        devicesDisposable = devicesAdapter.getDevicesFlowable()
                .subscribe(DeviceSettingsViewPagerActivity.this::updateDeviceList, DeviceSettingsViewPagerActivity::logError);
    }

    private void stopObservingDevices() {
        if (devicesDisposable != null && !devicesDisposable.isDisposed()) {
            devicesDisposable.dispose();
        }
        devicesDisposable = null;
    }

    /**
     * An empty device list ends the activity with result code 3. Otherwise the items are rebuilt
     * in the new order, reusing the item of each uuid seen before and only replacing its device,
     * so its edit flags and any DeviceHolder holding it stay valid.
     */
    private void updateDeviceList(List<UserDevice> devices) {
        if (devices.isEmpty()) {
            Logger.debug("DeviceSettingsViewPagerActivity", "Device list empty");
            setResult(3);
            finish();
        } else {
            // The rebuild copies, clears and refills the list, so the lock is held for the whole
            // step. Example: items [A, B] and new devices [B, C] give [B', C], where B' is the old
            // B item with the new device and C is new; A is dropped.
            synchronized (deviceItems) {
                List<DeviceSettingsItem> previousItems = new ArrayList<>(deviceItems);
                deviceItems.clear();
                for (UserDevice device : devices) {
                    if (device.getDeviceModel() != DeviceModel.UNKNOWN) {
                        Logger.info("DeviceSettingsViewPagerActivity", "Add device to list: " + device.getUuid());
                        DeviceSettingsItem item = findItemIn(previousItems, device.getUuid());
                        if (item == null) {
                            item = new DeviceSettingsItem(device);
                        } else {
                            item.device = device;
                        }
                        // Every kept item, new or reused, is marked pending sync.
                        item.setSyncPending(true);
                        deviceItems.add(item);
                    }
                }
            }

            // Indicators and adapter are refreshed outside the lock; clearing syncScheduled lets
            // the next pass show the sync toast again.
            updatePageIndicators();
            pagerAdapter.notifyDataSetChanged();
            syncScheduled = false;
        }
    }

    private void observePreferences() {
        // Each emission passes its time format to setTwelveHourFormat, which redraws only on a
        // real change; the subscription is released in onDestroy.
        preferencesDisposable = userPreferencesObserver.observeChanges().subscribe(o -> onPreferencesChanged(o));
    }

    private void stopObservingPreferences() {
        if (preferencesDisposable != null && !preferencesDisposable.isDisposed()) {
            preferencesDisposable.dispose();
        }
        preferencesDisposable = null;
    }

    private void onPreferencesChanged(UserPreferencesData preferencesData) {
        setTwelveHourFormat(preferencesData.getUseTwelveHourTimeFormat());
    }

    /**
     * Error consumer of the device subscription; once it runs, that subscription has ended and no
     * more device lists arrive.
     */
    private static void logError(Throwable throwable) {
        Logger.warn("DeviceSettingsViewPagerActivity", "Error listening to devices", throwable);
    }

    /**
     * The bundled introduction JSON is parsed with Gson into a package that is handed to the
     * remote config as the default. When the resource can't be read, nothing is requested and
     * introductionDataPackage stays null.
     */
    private void loadIntroductionData() {
        JSONObject jsonObject = FormatUtils.readJsonResource(this, R.raw.introduction_data);
        if (jsonObject != null) {
            final IntroductionDataPackage introduction = new Gson().fromJson(jsonObject.toString(),
                                                                             IntroductionDataPackage.class);
            // Success stores the remote answer and an error stores the bundled package;
            // doAfterTerminate then runs refreshOnboarding after either consumer, so the package
            // is set before it is read. Disposing before the answer arrives skips all three.
            introductionDisposable = BaseApplication.getInstance()
                                                    .getRemoteConfig()
                                                    .getIntroductionDataPackageOrDefault(introduction)
                                                    .doAfterTerminate(DeviceSettingsViewPagerActivity.this::refreshOnboarding)
                                                    .subscribe(this::setIntroductionData, throwable -> setIntroductionDataOnError(introduction, throwable));
        }
    }

    /**
     * Applies the introduction devices to the items, then redraws the pages so they show them.
     */
    private void refreshOnboarding() {
        updateOnboardingDeviceData();
        pagerAdapter.notifyDataSetChanged();
    }

    private void setIntroductionData(IntroductionDataPackage introductionData) {
        introductionDataPackage = introductionData;
    }

    /**
     * On error the bundled package is used; the throwable itself is not used.
     */
    private void setIntroductionDataOnError(IntroductionDataPackage introductionData, Throwable throwable) {
        introductionDataPackage = introductionData;
    }
    /**
     * Only selection is handled: it moves the active indicator and clears the sync toast guard.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // On entry currentPage still holds the previously selected page, so its indicator is
            // made inactive before the new one is made active. Example: three indicators, going
            // from page 0 to 2: child 0 turns inactive, child 2 active, then currentPage becomes
            // 2. Indices past the indicator count are logged and skipped, as happens with a single
            // device, which has no indicators.
            int indicatorCount = pageIndicatorLayout.getChildCount();
            if (indicatorCount > 0) {
                if (currentPage < indicatorCount) {
                    pageIndicatorLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.tviews_indicator_inactive);
                } else {
                    Logger.warn("DeviceSettingsViewPagerActivity", "onPageSelected: Could not find page indicator for position " + currentPage);
                }
                if (position < indicatorCount) {
                    pageIndicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.tviews_indicator_active);
                } else {
                    Logger.warn("DeviceSettingsViewPagerActivity", "onPageSelected: Could not find page indicator for position " + position);
                }
            } else {
                Logger.debug("DeviceSettingsViewPagerActivity", "onPageSelected called with no page indicators");
            }
            currentPage = position;
            // Clearing the guard lets the next settings pass show the sync toast again.
            syncScheduled = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Draws one indicator per item only when there are at least two; existing children are reused,
     * missing ones are created as ImageViews, and every child past the last item is hidden.
     * Example: three children and two items show children 0 and 1 and hide child 2; with one item
     * i stays 0 and all children are hidden.
     */
    private void updatePageIndicators() {
        int i = 0;
        if (deviceItems != null && deviceItems.size() > 1) {
            for (; i < deviceItems.size(); i++) {
                View pageIndicator = pageIndicatorLayout.getChildAt(i);
                if (pageIndicator != null) {
                    pageIndicator.setVisibility(View.VISIBLE);
                } else {
                    pageIndicator = new ImageView(this);
                    pageIndicatorLayout.addView(pageIndicator);
                }
                if (i == currentPage) {
                    pageIndicator.setBackgroundResource(R.drawable.tviews_indicator_active);
                } else {
                    pageIndicator.setBackgroundResource(R.drawable.tviews_indicator_inactive);
                }
            }
        }
        // Hide the remaining indicators
        for (; i < pageIndicatorLayout.getChildCount(); i++) {
            pageIndicatorLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws the pages when a training computer is set, so their selection marks follow; ignored
     * once the activity is finishing.
     */
    private final BroadcastReceiver trainingComputerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }

            if ("fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET".equals(intent.getAction())) {
                Logger.debug("DeviceSettingsViewPagerActivity", "Training computer set");
                pagerAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Writes the flagged edits of the current device's item, which need not be the shown page, and
     * decides whether a sync is needed. It blocks on repository writes and on the language sync,
     * so the callers here run it on the background executor.
     */
    void syncDeviceSettings() {
        boolean syncNeeded = forceSync;
        UserDevice usersDevice = currentDeviceProvider.get();
        DeviceSettingsItem settingsItem = findDeviceItem(usersDevice.getUuid());

        // When the current device has no pager item, nothing is written and only forceSync can
        // request a sync.
        if (settingsItem != null) {
            // Device specific settings are applied only when the device has stored settings
            if (deviceRepository.getDeviceSettingsBlocking(settingsItem.device.getUuid()) != null) {

                // Sync handedness; device location is only applied when handedness is unchanged
                if (settingsItem.isHandednessChanged()) {
                    deviceRepository.setRightHandedBlocking(settingsItem.device.getUuid(), DeviceSettingsItem.getRightHanded(settingsItem));
                    syncNeeded = true;
                    Logger.info("DeviceSettingsViewPagerActivity", "handedness changed");
                } else if (settingsItem.isSmartNotificationsSet()) {
                    deviceRepository.setDeviceLocationBlocking(settingsItem.device.getUuid(), DeviceSettingsItem.getDeviceLocation(settingsItem));
                    syncNeeded = true;
                    Logger.info("DeviceSettingsViewPagerActivity", "Device location changed");
                }

                // Sync battery status notifications
                if (settingsItem.isBatteryNotificationsChanged()) {
                    deviceRepository.setBatteryNotificationsEnabled(settingsItem.device.getUuid(), DeviceSettingsItem.getBatteryNotifications(settingsItem));
                    Logger.info("DeviceSettingsViewPagerActivity", "Battery status notifications changed");
                }

                if (settingsItem.isStravaChanged()) {
                    deviceRepository.setStravaSegmentNotificationEnabledBlocking(settingsItem.device.getUuid(), DeviceSettingsItem.getSmartRemindersEnabled(settingsItem));
                    syncNeeded = true;
                    Logger.info("DeviceSettingsViewPagerActivity", "Strava notification changed");
                }

                if (settingsItem.isAlarmSet()) {
                    if (DeviceSettingsItem.getAlarmTime(settingsItem) != null && DeviceSettingsItem.getAlarmMode(settingsItem) != null) {
                        deviceRepository.setAlarmClock(settingsItem.device.getUuid(), DeviceSettingsItem.getAlarmMode(settingsItem), DeviceSettingsItem.getAlarmTime(settingsItem));
                        syncNeeded = true;
                        Logger.info("DeviceSettingsViewPagerActivity", "alarmSettings changed");
                    }
                }

                if (settingsItem.isSmartNotificationsChanged()) {
                    deviceRepository.setSmartNotificationsSettingsBlocking(settingsItem.device.getUuid(),
                                                                           DeviceSettingsItem.getSmartCalls(settingsItem),
                                                                           DeviceSettingsItem.getSmartMessages(settingsItem),
                                                                           DeviceSettingsItem.getSmartEmails(settingsItem),
                                                                           DeviceSettingsItem.getSmartQuietStart(settingsItem),
                                                                           DeviceSettingsItem.getSmartQuietEnd(settingsItem),
                                                                           DeviceSettingsItem.getSmartApps(settingsItem),
                                                                           DeviceSettingsItem.getSmartCalendar(settingsItem));
                    syncNeeded = true;
                    Logger.info("DeviceSettingsViewPagerActivity", "smartNotificationsSettings changed");
                }

                if (settingsItem.isDndChanged()) {
                    deviceRepository.setGeneralDndSettingsBlocking(settingsItem.device.getUuid(),
                                                                   DeviceSettingsItem.getDndState(settingsItem),
                                                                   DeviceSettingsItem.getDndStart(settingsItem),
                                                                   DeviceSettingsItem.getDndEnd(settingsItem));
                    syncNeeded = true;
                    Logger.verbose("DeviceSettingsViewPagerActivity", "general do not disturb settings changed");
                }

                if (settingsItem.isMediaControlChanged()) {
                    deviceRepository.setMediaControlSettingsBlocking(settingsItem.device.getUuid(), DeviceSettingsItem.getMediaControlMode(settingsItem));
                    syncNeeded = true;
                }

                // Out-of-range values fall back: a threshold outside 0..100 becomes 0 and a
                // negative duration becomes 600. Example: threshold 150 and duration -5 write 0
                // and 600; threshold 40 and duration 300 pass through unchanged.
                if (settingsItem.isAutomaticTrainingChanged()) {
                    int threshold = 0, duration = 600;
                    if (DeviceSettingsItem.getAutomaticTrainingThreshold(settingsItem) >= 0 &&
                        DeviceSettingsItem.getAutomaticTrainingThreshold(settingsItem) <= 100) {
                        threshold = DeviceSettingsItem.getAutomaticTrainingThreshold(settingsItem);
                    }
                    if (DeviceSettingsItem.getAutomaticTrainingDuration(settingsItem) >= 0) {
                        duration = DeviceSettingsItem.getAutomaticTrainingDuration(settingsItem);
                    }
                    deviceRepository.setAutomaticTrainingDetectionSettings(settingsItem.device.getUuid(), DeviceSettingsItem.getAutomaticTrainingState(settingsItem), threshold, duration);
                    syncNeeded = true;
                }
            }

            // Language and time format are written whether or not the device has stored settings.
            // The item never holds a null language code, and syncDeviceLanguage then blocks until
            // the preferences sync for the device ends.
            if (settingsItem.isLanguageChanged() && DeviceSettingsItem.getLanguage(settingsItem) != null) {
                userPreferencesRepository.setLanguage(DeviceSettingsItem.getLanguage(settingsItem));
                syncDeviceLanguage(usersDevice);
                syncNeeded = true;
            }

            // Store time format to user preferences, if changed
            if (userPreferencesRepository.is12HourTimeFormat() != is12HourFormat) {
                userPreferencesRepository.setTimeFormat(is12HourFormat);
                Logger.info("DeviceSettingsViewPagerActivity", "Time format changed to " + (is12HourFormat ? "12h" : "24h"));
                syncNeeded = true;
            }
            if (DeviceSettingsItem.isExerciseRecordingChanged(settingsItem)) {
                deviceRepository.setExerciseRecordingNotificationsEnabled(settingsItem.device.getUuid(), DeviceSettingsItem.getExerciseRecordingNotificationsEnabled(settingsItem));
                Logger.info("DeviceSettingsViewPagerActivity", "Exercise recording notifications changed");
            }
        }

        // Forcing overrides every check above, including a missing item.
        if (forceSync) {
            syncNeeded = true;
        }

        // userSyncPending only ever rises here; onPause clears it after syncing the user profile.
        if (!userSyncPending) {
            userSyncPending = syncNeeded;
        }

        // The toast is shown at most once until syncScheduled is cleared by a page selection or a
        // device list update.
        if (syncNeeded && !syncScheduled) {
            syncScheduled = true;
            notifyDeviceSyncStarted();
        }
    }

    /**
     * Redraws only on a real change, so repeated emissions of the same preference cost nothing.
     * pagerAdapter must already exist, which holds for the preference observer because setupPager
     * creates the adapter before subscribing.
     */
    void setTwelveHourFormat(boolean is12HourFormat) {
        if (this.is12HourFormat != is12HourFormat) {
            this.is12HourFormat = is12HourFormat;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The user profile is synced once per pause, covering every pass since the last pause that
        // needed a sync.
        if (userSyncPending) {
            Logger.debug("DeviceSettingsViewPagerActivity", "Sync user onPause");
            userProfileSync.syncCurrentUser();
            userSyncPending = false;
        }
        // Disposing an unfinished introduction load here means refreshOnboarding does not run for
        // it, and the load is not restarted on resume.
        if (introductionDisposable != null && !introductionDisposable.isDisposed()) {
            introductionDisposable.dispose();
        }
    }

    private void notifyDeviceSyncStarted() {
        // A settings pass after an edit runs on the background executor; the toast needs the
        // main thread.
        runOnUiThread(() -> DeviceToasts.showLocationToast(getApplicationContext(), true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkProblematicPhoneModels();
        showFirmwareUpdateNotification();
        requestBluetoothPermissions();
    }

    // Bluetooth scan and connect permissions are requested once on Android 12 and newer
    private void requestBluetoothPermissions() {
        // Only the scan permission is checked, while both scan and connect are requested under
        // request code 10. The flag is set whether or not the user grants them.
        if (!permissionRequested && Build.VERSION.SDK_INT >= 31 && !PermissionUtils.hasBluetoothScanPermission(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 10);
            permissionRequested = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * forceSync is not reset in this class, so later passes also request a sync.
     */
    void forceSyncSettings() {
        forceSync = true;
        syncDeviceSettings();
    }

    /**
     * Runs the user preferences full sync task for the device and waits for it to end. future.get
     * blocks, and the callers here run this on the background executor.
     */
    void syncDeviceLanguage(UserDevice usersDevice) {
        // Only sync language if the TC supports it.
        if (!usersDevice.getFeatures().supportsMobileLanguageChange()) {
            return;
        }

        FutureTask future = LegacySyncManager.launchSyncSingle(userPreferencesSync.getDefaultFullSyncTask(usersDevice
                                                                                                                  .getUuid()),
                                                               false, true);

        // A null future means no sync was launched, so there is nothing to wait for.
        if (future != null) {
            try {
                future.get();
            } catch (InterruptedException e) {
                Logger.warn("DeviceSettingsViewPagerActivity", "Got interrupted", e);
                // Restoring the interrupt flag lets the executor thread see the interruption after
                // this returns.
                Thread.currentThread().interrupt();
            } catch (CancellationException | ExecutionException e) {
                Logger.warn("DeviceSettingsViewPagerActivity", "Couldn't fetch the selected language for the TC", e);
            }
        }
    }

    /**
     * size() takes the synchronized list's lock, but the count may change right after it returns.
     */
    int getDeviceCount() {
        return deviceItems.size();
    }

    /**
     * A synchronized list does not lock its own iteration, so the lock is held for the whole
     * search.
     */
    DeviceSettingsItem findDeviceItem(DeviceUuid id) {
        synchronized (deviceItems) {
            return findItemIn(deviceItems, id);
        }
    }

    /**
     * Returns the first item whose device uuid equals id, or null; callers pass either the live
     * list under its lock or a private copy.
     */
    private static DeviceSettingsItem findItemIn(List<DeviceSettingsItem> items, DeviceUuid id) {
        for (DeviceSettingsItem item : items) {
            if (item.device.getUuid().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches each item to an introduction device by the device's marketing name and sales region;
     * a match is stored on the item and marks it pending sync, while items without one keep what
     * they had.
     */
    private void updateOnboardingDeviceData() {
        Logger.verbose("DeviceSettingsViewPagerActivity", "Updating onboarding device data");
        for (DeviceSettingsItem itemData : deviceItems) {
            String productName = itemData.device.getDeviceSpec().getMarketingName();
            String region = itemData.device.getSalesRegion();
            IntroductionDevice introductionDevice = introductionDataPackage.getDeviceByName(
                    productName, region);
            if (introductionDevice != null) {
                itemData.setIntroductionDevice(introductionDevice);
                DeviceSettingsItem.setPendingSync(itemData, true);
            }
        }
    }

    boolean is12HourFormat() {
        return is12HourFormat;
    }

    /**
     * The time format chosen on a settings page; syncDeviceSettings stores it in the user
     * preferences on the next settings pass.
     */
    void setTimeFormat12h(boolean is12h) {
        setTwelveHourFormat(is12h);
    }

    /**
     * Called by a settings page after every edit. The edit already sits in the page's
     * DeviceHolder and pager item, so this runs a settings pass; it goes to the background
     * executor because the repository writes block.
     */
    void onSettingsChanged() {
        BackgroundExecutor.getInstance().execute(this::syncDeviceSettings);
    }

    /**
     * The favourites of a device changed (favourites screen closed with a result): no settings
     * flag records that, so the pass is forced to request a sync.
     */
    void onFavouritesUpdated() {
        BackgroundExecutor.getInstance().execute(this::forceSyncSettings);
    }

    /**
     * A page's root view left in the pool by a destroyed page, or null when there is none and the
     * page must inflate its layout.
     */
    View getRecycledView() {
        // Pops until it finds a view without a parent; null entries and views still attached
        // elsewhere are taken out of the pool and dropped. An empty pool gives null.
        while (!ViewPool.views.isEmpty()) {
            View view = ViewPool.views.pop();
            if (view != null && view.getParent() == null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The holder of the device with this uuid (the id the pager gives its pages), made on first
     * request from the pager item and the user's training computer of the same device id. Null
     * when the pager has no such device or the user has no training computer for it.
     */
    DeviceHolder getDeviceHolder(String uuid) {
        // Holders are cached by uuid string and kept for the activity's life, so every page of a
        // device shares one holder and its edits.
        DeviceHolder holder = deviceHolders.get(uuid);
        if (holder != null) {
            return holder;
        }
        // Both the pager item and the training computer must exist; the training computer is found
        // by the item's device id, not by the uuid string.
        DeviceSettingsItem item = findDeviceItem(new DeviceUuid(uuid));
        User user = EntityManager.getCurrentUser();
        if (item == null || user == null) {
            return null;
        }
        TrainingComputer trainingComputer = user.getTrainingComputerList().getTrainingComputer(item.device.getUuid().getDeviceId());
        if (trainingComputer == null) {
            return null;
        }
        // A device that the changelog sync stored has no legacy record yet: the new one takes the item's model.
        if (TextUtils.isEmpty(trainingComputer.getModelName())) {
            trainingComputer.setDeviceModelNameAndType(item.device.getModelName(), new catalogue.DeviceCatalogue());
        }
        // The holder's constructor loads the device's language into the item, replacing any code
        // set on it earlier.
        holder = new DeviceHolder(trainingComputer, item);
        deviceHolders.put(uuid, holder);
        return holder;
    }

    /**
     * Makes the pager's device of this training computer the current device. Called on the
     * background executor (the receiver writes through the repository); the pages are redrawn on
     * the UI thread so the selection marks follow.
     */
    void selectTrainingComputer(TrainingComputer trainingComputer) {
        // Iterates a copy, so the list's lock isn't held while the receiver writes. The first item
        // whose device id matches becomes current; with no match the current device stays as it
        // was, and the pages are redrawn either way.
        for (DeviceSettingsItem item : new ArrayList<>(deviceItems)) {
            if (item.device.getUuid().getDeviceId().equals(trainingComputer.getDeviceId())) {
                currentDeviceReceiver.setCurrentDevice(item.device);
                break;
            }
        }
        runOnUiThread(() -> {
            // pagerAdapter is null until setupPager has run on the UI thread.
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One device as DeviceSettingsFragment edits it: the device with its stored settings, which
     * the page reads back, and the pager item whose flagged edits syncDeviceSettings writes. Each
     * setter changes both, so the page shows an edit at once and the next settings pass writes it.
     */
    static class DeviceHolder {
        /**
         * The device the page reads its stored settings from; refreshDevice may replace it, while
         * the item stays fixed.
         */
        Device device;
        private final DeviceSettingsItem item;

        DeviceHolder(Device device, DeviceSettingsItem item) {
            this.device = device;
            this.item = item;
            // Seeds the item's language code from its device, falling back to en, without raising
            // its language changed flag.
            item.loadLanguage(item.device);
        }

        /**
         * Reads the device again from the user's training computers, so data stored for it since
         * (such as its languages) is seen; a device no longer there is kept as given.
         */
        void refreshDevice(Device device) {
            // Looked up by device id among the current user's training computers; with no user or
            // no match, the given device is kept.
            User user = EntityManager.getCurrentUser();
            TrainingComputer reloaded = user != null ? user.getTrainingComputerList().getTrainingComputer(device.getDeviceId()) : null;
            this.device = reloaded != null ? reloaded : device;
        }

        /**
         * The same device as the pager's item has it.
         */
        UserDevice getUserDevice() {
            return item.device;
        }

        String getLanguage() {
            return item.getLanguageCode();
        }

        void setLanguage(String languageCode) {
            item.setLanguageCode(languageCode);
        }

        /**
         * Stored settings first, then the item, whose handedness flag makes the next pass write
         * handedness and skip the location write.
         */
        void setRightHanded(boolean rightHanded) {
            settings().setRightHanded(rightHanded);
            item.setRightHanded(rightHanded);
        }

        /**
         * The location as a Types.PbDeviceLocation number.
         */
        void setDeviceLocation(int location) {
            // The item's location flag makes the next pass write the location, unless handedness
            // also changed on this item.
            settings().setWearLocation(location);
            item.setDeviceLocation(DeviceLocation.toModel(Types.PbDeviceLocation.forNumber(location)));
        }

        void setAlarm(UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode mode, Types.PbTime time) {
            settings().setAlarmClock(mode, time);
            // toAlarmMode returns null for a mode no AlarmMode maps to, and item.setAlarm then
            // keeps its previous alarm, while the stored settings are changed either way.
            item.setAlarm(toAlarmMode(mode), toLocalTime(time));
        }

        void setGeneralDnd(UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState state, Types.PbTime start, Types.PbTime end) {
            settings().setGeneralDndSettings(state, start, end);
            // The proto state is matched to DoNotDisturbState by enum name, so both enums must
            // keep the same constant names or valueOf throws IllegalArgumentException; null times
            // leave the item's times as they were.
            item.setDndSettings(DoNotDisturbState.valueOf(state.name()), toLocalTime(start), toLocalTime(end));
        }

        void setMediaControlsMode(UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode mode) {
            settings().setMediaControlSettings(mode);
            // Matched by enum name as well, with the same IllegalArgumentException when a name has
            // no counterpart.
            item.setMediaControlMode(MediaControlMode.valueOf(mode.name()));
        }

        /**
         * Null start or end keeps the stored do-not-disturb time.
         */
        void setSmartNotifications(boolean enabled, boolean previewEnabled, boolean doNotDisturbEnabled, Types.PbTime start, Types.PbTime end, boolean onDuringTraining, boolean onWhenNotTraining) {
            // The item is filled from the stored settings after the write, not from these
            // arguments, so it holds what the page reads back.
            settings().setSmartNotificationsSettings(enabled, previewEnabled, doNotDisturbEnabled, start, end, onDuringTraining, onWhenNotTraining);
            forwardSmartNotifications();
        }

        void setSmartNotificationsDuringTraining(boolean onDuringTraining, boolean onWhenNotTraining) {
            // Each flag is stored on its own, then the full smart notification settings are
            // forwarded as after setSmartNotifications.
            settings().setSmartNotificationsOnDuringTraining(onDuringTraining);
            settings().setSmartNotificationsOnOutsideTraining(onWhenNotTraining);
            forwardSmartNotifications();
        }

        /**
         * The same as setSmartNotificationsDuringTraining unless the page found nothing changed;
         * the page itself tells the user about a change when it asks for a toast.
         */
        void updateSmartNotificationsDuringTraining(boolean onDuringTraining, boolean onWhenNotTraining, DeviceSettingsFragment.MultiNotificationSettingsChangedStatus status) {
            if (status != DeviceSettingsFragment.MultiNotificationSettingsChangedStatus.NOT_CHANGED) {
                setSmartNotificationsDuringTraining(onDuringTraining, onWhenNotTraining);
            }
        }

        /**
         * Settings of whichever device the holder holds at the time, so after refreshDevice the
         * writes go to the reloaded device.
         */
        private fi.velvotro.polarflow.data.UserDeviceSettings settings() {
            return device.getUserDeviceSettings();
        }

        /**
         * Hands the stored smart notification settings, as they are after an edit, to the item in
         * the order the repository writes them.
         */
        private void forwardSmartNotifications() {
            // A missing do-not-disturb start or end is passed as null, which leaves the item's
            // quiet time unchanged. The seven values fill the item's parameters by position, so
            // reordering either side changes what syncDeviceSettings writes.
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smart = settings().getSmartNotificationsSettings();
            item.setSmartNotifications(smart.getEnabled(), smart.getPreviewEnabled(), smart.getDoNotDisturbSettings().getEnabled(),
                    smart.getDoNotDisturbSettings().hasStart() ? toLocalTime(smart.getDoNotDisturbSettings().getStart()) : null,
                    smart.getDoNotDisturbSettings().hasEnd() ? toLocalTime(smart.getDoNotDisturbSettings().getEnd()) : null,
                    smart.getOnDuringTraining(), smart.getOnWhenNotTraining());
        }

        /**
         * Linear search over AlarmMode for the constant whose proto form equals mode; null when
         * none does.
         */
        private static AlarmMode toAlarmMode(UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode mode) {
            for (AlarmMode alarmMode : AlarmMode.values()) {
                if (alarmMode.toProto() == mode) {
                    return alarmMode;
                }
            }
            return null;
        }

        private static LocalTime toLocalTime(Types.PbTime time) {
            // Null stays null; otherwise hour, minute and seconds carry over, so a time of 7, 30,
            // 0 gives 07:30:00. Joda throws for fields out of range.
            return time == null ? null : new LocalTime(time.getHour(), time.getMinute(), time.getSeconds());
        }
    }

    /**
     * A device together with the edits made to it on its page. Each setter stores its value with a
     * changed flag, and syncDeviceSettings writes a value only when its flag is set, reading it
     * through the static getters.
     */
    public static class DeviceSettingsItem {

        UserDevice device;
        /**
         * Defaults hold until a setter runs: right-handed, no alarm, media control always off, do
         * not disturb off, language en, left wrist, battery notifications on.
         */
        private boolean handednessChanged = false;
        private boolean rightHanded = true;
        private boolean alarmSet = false;
        private AlarmMode alarmMode = null;
        private LocalTime alarmTime = null;
        private boolean smartNotificationsChanged = false;
        private boolean smartCalls = false;
        private boolean smartMessages = false;
        private boolean smartEmails = false;
        private boolean smartApps = false;
        private boolean smartCalendar = false;
        private boolean mediaControlChanged = false;
        private MediaControlMode mediaControlMode = MediaControlMode.ALWAYS_OFF;
        private LocalTime smartQuietStart = null;
        private LocalTime smartQuietEnd = null;
        private boolean dndChanged = false;
        private DoNotDisturbState dndState = DoNotDisturbState.OFF;
        private LocalTime dndStart = null;
        private LocalTime dndEnd = null;
        private boolean languageChanged = false;
        private String languageCode = "en";
        private boolean smartRemindersEnabled = true;
        private boolean stravaChanged = false;
        /**
         * Set on every device list update and when introduction data matches the device.
         */
        private boolean pendingSync = false;
        private DeviceLocation deviceLocation = DeviceLocation.WRIST_LEFT;
        private boolean smartNotificationsSet = false;
        private IntroductionDevice introductionDevice = null;
        private boolean introductionChanged = false;
        private boolean batteryNotificationsEnabled = true;
        private boolean batteryNotificationsChanged = false;
        private boolean automaticTrainingChanged = false;
        private boolean exerciseRecordingNotificationsEnabled = false;
        private boolean exerciseRecordingChanged = false;
        private AutomaticTrainingDetectionState automaticTrainingState = AutomaticTrainingDetectionState.OFF;
        private int automaticTrainingThreshold = 0;
        private int automaticTrainingDuration = 0;

        DeviceSettingsItem(UserDevice device) {
            this.device = device;
        }

        String getLanguageCode() {
            return languageCode;
        }

        boolean isSyncPending() {
            return pendingSync;
        }

        void setSyncPending(boolean pendingSync) {
            this.pendingSync = pendingSync;
        }

        /**
         * Sets the same field as setSyncPending; updateOnboardingDeviceData uses this static form.
         */
        static void setPendingSync(DeviceSettingsItem item, boolean pendingSync) {
            item.pendingSync = pendingSync;
        }

        /**
         * Takes the device's language code, falling back to en when the device is null or its code
         * is null or empty. Unlike setLanguageCode it raises no flag, so a pass doesn't write a
         * merely loaded language.
         */
        void loadLanguage(UserDevice userDevice) {
            if (userDevice != null) {
                languageCode = userDevice.getLanguageCode();
            }

            if (languageCode == null || languageCode.length() < 1) {
                languageCode = "en";
            }
        }

        /**
         * A null device is ignored and leaves introductionChanged as it was.
         */
        void setIntroductionDevice(IntroductionDevice introductionDevice) {
            if (introductionDevice != null) {
                this.introductionDevice = introductionDevice;
                introductionChanged = true;
            }
        }

        /**
         * Both values must be non-null; otherwise the previous alarm and alarmSet stay.
         */
        void setAlarm(AlarmMode mode, LocalTime time) {
            if (mode != null && time != null) {
                alarmMode = mode;
                alarmTime = time;
                alarmSet = true;
            }
        }

        /**
         * A null code is ignored, so together with loadLanguage languageCode is never null.
         */
        void setLanguageCode(String languageCode) {
            if (languageCode != null) {
                this.languageCode = languageCode;
                languageChanged = true;
            }
        }

        void setRightHanded(boolean right) {
            rightHanded = right;
            handednessChanged = true;
        }

        /**
         * smartNotificationsSet is the flag syncDeviceSettings writes the device location by.
         */
        void setDeviceLocation(DeviceLocation location) {
            if (location != null) {
                deviceLocation = location;
                smartNotificationsSet = true;
            }
        }

        /**
         * The flag is raised even when every value is off; null quiet times keep the previous
         * ones, which are null until first set.
         */
        void setSmartNotifications(boolean smartCalls, boolean smartMessages, boolean smartEmails, LocalTime quietStart, LocalTime quietEnd, boolean apps, boolean calendar) {
            smartNotificationsChanged = true;
            this.smartCalls = smartCalls;
            this.smartMessages = smartMessages;
            this.smartEmails = smartEmails;
            smartApps = apps;
            smartCalendar = calendar;

            if (quietStart != null) {
                this.smartQuietStart = quietStart;
            }

            if (quietEnd != null) {
                this.smartQuietEnd = quietEnd;
            }
        }

        /**
         * Sets apps and calendar, and the calls flag to their OR: apps on and calendar off gives
         * calls on, both off gives calls off. Messages, emails and quiet times keep their values.
         */
        void setSmartNotificationsPartial(boolean apps, boolean calendar) {
            smartNotificationsChanged = true;
            smartApps = apps;
            smartCalendar = calendar;
            smartCalls = apps || calendar;
        }

        boolean isSmartNotificationsChanged() {
            return smartNotificationsChanged;
        }

        void setMediaControlMode(MediaControlMode mediaControlMode) {
            mediaControlChanged = true;
            this.mediaControlMode = mediaControlMode;
        }

        /**
         * Reads the device's own value; the edited value set below is returned by
         * getBatteryNotifications.
         */
        boolean isBatteryNotificationsEnabled() {
            return device.getBatteryNotificationsEnabled();
        }

        boolean isBatteryNotificationsChanged() {
            return batteryNotificationsChanged;
        }

        void setBatteryNotificationsEnabled(boolean enabled) {
            batteryNotificationsEnabled = enabled;
            batteryNotificationsChanged = true;
        }

        boolean isStravaChanged() {
            return stravaChanged;
        }

        /**
         * Values are stored as given; syncDeviceSettings applies the range fallbacks when it
         * writes them.
         */
        void setAutomaticTrainingSettings(AutomaticTrainingDetectionState automaticTrainingState, int automaticTrainingThreshold, int automaticTrainingDuration) {
            this.automaticTrainingState = automaticTrainingState;
            this.automaticTrainingThreshold = automaticTrainingThreshold;
            this.automaticTrainingDuration = automaticTrainingDuration;
            automaticTrainingChanged = true;
        }

        void setExerciseRecordingNotifications(boolean isEnabled) {
            exerciseRecordingNotificationsEnabled = isEnabled;
            exerciseRecordingChanged = true;
        }

        /**
         * Reads the device's own value; the edited value is returned by
         * getExerciseRecordingNotificationsEnabled.
         */
        boolean isExerciseRecordingEnabledOnDevice() {
            return device.getExerciseRecordingNotificationsEnabled();
        }

        /**
         * The state is always replaced and the flag raised; a null start or end keeps the previous
         * time.
         */
        void setDndSettings(DoNotDisturbState dndState, @Nullable LocalTime dndStart, @Nullable LocalTime dndEnd) {
            this.dndChanged = true;
            this.dndState = dndState;
            if (dndStart != null) {
                this.dndStart = dndStart;
            }
            if (dndEnd != null) {
                this.dndEnd = dndEnd;
            }
        }

        /**
         * The static getters return the edited values whatever the state of the changed flags;
         * syncDeviceSettings checks the flags before reading.
         */
        static boolean getBatteryNotifications(DeviceSettingsItem item) {
            return item.batteryNotificationsEnabled;
        }

        static boolean getExerciseRecordingNotificationsEnabled(DeviceSettingsItem item) {
            return item.exerciseRecordingNotificationsEnabled;
        }

        boolean isIntroductionChanged() {
            return introductionChanged;
        }

        boolean isLanguageChanged() {
            return languageChanged;
        }

        boolean isAlarmSet() {
            return alarmSet;
        }

        boolean isMediaControlChanged() {
            return mediaControlChanged;
        }

        boolean isSmartNotificationsSet() {
            return smartNotificationsSet;
        }

        boolean isDndChanged() {
            return dndChanged;
        }

        boolean isAutomaticTrainingChanged() {
            return automaticTrainingChanged;
        }

        static boolean isExerciseRecordingChanged(DeviceSettingsItem settingsItem) {
            return settingsItem.exerciseRecordingChanged;
        }

        IntroductionDevice getIntroductionDevice() {
            return introductionDevice;
        }

        static LocalTime getAlarmTime(DeviceSettingsItem item) {
            return item.alarmTime;
        }

        static AlarmMode getAlarmMode(DeviceSettingsItem item) {
            return item.alarmMode;
        }

        static LocalTime getSmartQuietStart(DeviceSettingsItem item) {
            return item.smartQuietStart;
        }

        static LocalTime getSmartQuietEnd(DeviceSettingsItem item) {
            return item.smartQuietEnd;
        }

        static DoNotDisturbState getDndState(DeviceSettingsItem item) {
            return item.dndState;
        }

        static LocalTime getDndStart(DeviceSettingsItem item) {
            return item.dndStart;
        }

        static LocalTime getDndEnd(DeviceSettingsItem item) {
            return item.dndEnd;
        }

        static boolean getSmartEmails(DeviceSettingsItem item) {
            return item.smartEmails;
        }

        static boolean getSmartMessages(DeviceSettingsItem item) {
            return item.smartMessages;
        }

        static boolean getSmartApps(DeviceSettingsItem item) {
            return item.smartApps;
        }

        static boolean getSmartCalls(DeviceSettingsItem item) {
            return item.smartCalls;
        }

        static boolean getSmartCalendar(DeviceSettingsItem item) {
            return item.smartCalendar;
        }

        static MediaControlMode getMediaControlMode(DeviceSettingsItem item) {
            return item.mediaControlMode;
        }

        /**
         * Never null, given how setLanguageCode and loadLanguage guard the field.
         */
        static String getLanguage(DeviceSettingsItem item) {
            return item.languageCode;
        }

        static DeviceLocation getDeviceLocation(DeviceSettingsItem item) {
            return item.deviceLocation;
        }

        static boolean getSmartRemindersEnabled(DeviceSettingsItem item) {
            return item.smartRemindersEnabled;
        }

        static boolean getRightHanded(DeviceSettingsItem item) {
            return item.rightHanded;
        }

        boolean isHandednessChanged() {
            return handednessChanged;
        }

        static int getAutomaticTrainingThreshold(DeviceSettingsItem item) {
            return item.automaticTrainingThreshold;
        }

        static AutomaticTrainingDetectionState getAutomaticTrainingState(DeviceSettingsItem item) {
            return item.automaticTrainingState;
        }

        static int getAutomaticTrainingDuration(DeviceSettingsItem item) {
            return item.automaticTrainingDuration;
        }
    }
}
