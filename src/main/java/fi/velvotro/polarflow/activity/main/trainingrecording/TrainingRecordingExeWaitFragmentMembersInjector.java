/*
 * Static setters that each write one dependency into a field of a
 * TrainingRecordingExeWaitFragment. Each assigns its argument directly with no checks, so a null
 * argument is stored as null and a repeated call replaces the earlier value. Several method names
 * differ from the field they set: injectSessionProvider sets bluetoothSensorPairingPreferences and
 * injectSettingsProvider sets deviceCatalogue, so callers must choose the method by the field its
 * body writes. The class is abstract and declares no instance members.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import dagger.MembersInjector;
import catalogue.DeviceCatalogue;
import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.activity.main.myday.SharedMyDayDeviceItemListener;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceInformationMyDayProvider;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.MapStyleHelper;
import sensor.info.SensorInfoCallback;
import uievent.UiEventPreferences;
import app.repository.UserDeviceRepository;

public abstract class TrainingRecordingExeWaitFragmentMembersInjector implements MembersInjector {

    /**
     * Injects dependencies into the given {@link TrainingRecordingExeWaitFragment}.
     */
    public static void injectAnalytics(TrainingRecordingExeWaitFragment instance,
            Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Takes a SensorInfoCallback and stores it in bluetoothSensorPairingPreferences; no session
     * field is touched.
     */
    public static void injectSessionProvider(TrainingRecordingExeWaitFragment instance,
            SensorInfoCallback bluetoothSensorPairingPreferences) {
        instance.bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences;
    }

    /**
     * Writes to deviceBatteryStatusService; only the parameter is named batteryStatusService.
     */
    public static void injectBatteryStatusService(TrainingRecordingExeWaitFragment instance,
            DeviceBatteryStatusService batteryStatusService) {
        instance.deviceBatteryStatusService = batteryStatusService;
    }

    /**
     * Stores the DeviceCatalogue in deviceCatalogue, whatever the method name suggests.
     */
    public static void injectSettingsProvider(TrainingRecordingExeWaitFragment instance,
            DeviceCatalogue deviceCatalogue) {
        instance.deviceCatalogue = deviceCatalogue;
    }

    /**
     * Sets deviceExerciseRecordingManager.
     */
    public static void injectExerciseRecordingManager(TrainingRecordingExeWaitFragment instance,
            DeviceExerciseRecordingManager deviceExerciseRecordingManager) {
        instance.deviceExerciseRecordingManager = deviceExerciseRecordingManager;
    }

    /**
     * Sets deviceInformationMyDayProvider from a DeviceInformationMyDayProvider.
     */
    public static void injectDeviceInformationProvider(TrainingRecordingExeWaitFragment instance,
            DeviceInformationMyDayProvider deviceInformationMyDayProvider) {
        instance.deviceInformationMyDayProvider = deviceInformationMyDayProvider;
    }

    public static void injectDeviceRepository(TrainingRecordingExeWaitFragment instance,
            DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    /**
     * Sets devicesMediator from a UserDeviceRepository, not any field named for device selection.
     */
    public static void injectDeviceSelectionProvider(
            TrainingRecordingExeWaitFragment instance,
            UserDeviceRepository devicesMediator) {
        instance.devicesMediator = devicesMediator;
    }

    /**
     * The DispatcherSet goes to dispatcherProvider. Each call overwrites any value set
     * earlier.
     */
    public static void injectCoroutineHelper(TrainingRecordingExeWaitFragment instance,
            DispatcherSet dispatcherProvider) {
        instance.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Stores the loader in firebaseImageLoader.
     */
    public static void injectImageLoader(TrainingRecordingExeWaitFragment instance,
            FirebaseImageLoader firebaseImageLoader) {
        instance.firebaseImageLoader = firebaseImageLoader;
    }

    /**
     * Stores the MapStyleHelper in the huaweiMapUtils field.
     */
    public static void injectUtilProvider(TrainingRecordingExeWaitFragment instance,
            MapStyleHelper mapStyleHelper) {
        instance.huaweiMapUtils = mapStyleHelper;
    }

    /**
     * The TrainingTargetSessionManager goes into sessionManager.
     */
    public static void injectTargetSessionManager(TrainingRecordingExeWaitFragment instance,
            TrainingTargetSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * The listener goes into sharedMyDayDeviceItemListenerImpl, a field whose name differs from
     * the parameter's.
     */
    public static void injectMyDayListener(TrainingRecordingExeWaitFragment instance,
            SharedMyDayDeviceItemListener sharedMyDayDeviceItemListener) {
        instance.sharedMyDayDeviceItemListenerImpl = sharedMyDayDeviceItemListener;
    }

    public static void injectSportProfileSyncTracker(TrainingRecordingExeWaitFragment instance,
            SportProfileSyncTracker sportProfileSyncTracker) {
        instance.sportProfileSyncTracker = sportProfileSyncTracker;
    }

    public static void injectSportRepository(TrainingRecordingExeWaitFragment instance,
            SportRepository sportRepository) {
        instance.sportRepository = sportRepository;
    }

    public static void injectRecordingPreferences(TrainingRecordingExeWaitFragment instance,
            TrainingRecordingPreferences trainingRecordingPreferences) {
        instance.trainingRecordingPreferences = trainingRecordingPreferences;
    }

    /**
     * Stores UiEventPreferences in uiEventPreferences, despite the method's name.
     */
    public static void injectSecondaryProvider(TrainingRecordingExeWaitFragment instance,
            UiEventPreferences uiEventPreferences) {
        instance.uiEventPreferences = uiEventPreferences;
    }

    /**
     * Sets userPrefs from a UserPreferencesRepository.
     */
    public static void injectUserPreferencesRepository(
            TrainingRecordingExeWaitFragment instance,
            UserPreferencesRepository userPrefs) {
        instance.userPrefs = userPrefs;
    }
}
