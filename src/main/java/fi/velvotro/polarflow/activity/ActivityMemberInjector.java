package fi.velvotro.polarflow.activity;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

/**
 * Each static setter writes straight into a BaseActivity field, so those fields must stay visible
 * to this package. Each call overwrites the field with whatever is passed; nothing here checks for
 * null or for an earlier value.
 */
public abstract class ActivityMemberInjector implements MembersInjector {
    public static void setImageLoader(BaseActivity activity, FirebaseImageLoader imageLoader) {
        activity.firebaseImageLoader = imageLoader;
    }

    public static void setAnalytics(BaseActivity activity, Analytics mAnalytics) {
        activity.mAnalytics = mAnalytics;
    }

    public static void setDeviceProvider(BaseActivity activity, CurrentDeviceProvider deviceProvider) {
        activity.currentDeviceProvider = deviceProvider;
    }

    /**
     * The DeviceManager goes into deviceController, a field not named after the parameter.
     */
    public static void setDeviceConnection(BaseActivity activity, DeviceManager deviceConnection) {
        activity.deviceController = deviceConnection;
    }

    public static void setDeviceRepository(BaseActivity activity, DeviceRepository deviceRepository) {
        activity.deviceRepository = deviceRepository;
    }

    public static void setDevicesAdapter(BaseActivity activity, DevicesJavaAdapter devicesAdapter) {
        activity.devicesJavaAdapter = devicesAdapter;
    }

    public static void setFirmwareUpdateBroadcaster(
            BaseActivity activity,
            FirmwareUpdateInfoBroadcaster firmwareUpdateBroadcaster) {
        activity.firmwareUpdateInfoBroadcaster = firmwareUpdateBroadcaster;
    }

    public static void setHealthConnectRepository(
            BaseActivity activity,
            HealthConnectRepository mHealthConnectRepository) {
        activity.mHealthConnectRepository = mHealthConnectRepository;
    }

    /**
     * Stored in fusedLocationProvider.
     */
    public static void setLocationProvider(BaseActivity activity, FusedLocationProvider locationProvider) {
        activity.fusedLocationProvider = locationProvider;
    }

    public static void setInAppNotificationManager(
            BaseActivity activity,
            InAppNotificationController inAppNotificationManager) {
        activity.inAppNotificationController = inAppNotificationManager;
    }

    /**
     * The settings store argument is stored in notificationPermissionHelper.
     */
    public static void setSettingsStore(BaseActivity activity, preferences.PermissionSharedPreferences settingsStore) {
        activity.notificationPermissionHelper = settingsStore;
    }

    public static void setRemoteSyncManager(BaseActivity activity, RemoteSyncManager remoteSyncManager) {
        activity.remoteSyncManager = remoteSyncManager;
    }

    /**
     * utilityHelper is stored in popupFactory.
     */
    public static void setUtilityHelper(BaseActivity activity, SnackbarFactoryImpl utilityHelper) {
        activity.popupFactory = utilityHelper;
    }

    public static void setTrainingRecordingPreferences(
            BaseActivity activity,
            TrainingRecordingPreferences trainingRecordingPreferences) {
        activity.trainingRecordingPreferences = trainingRecordingPreferences;
    }
}
