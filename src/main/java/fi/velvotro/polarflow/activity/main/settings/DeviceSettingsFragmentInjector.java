/*
 * Static setters that fill a DeviceSettingsFragment's dependency fields one at a time. Each writes
 * the passed object straight into one field with no check, so null is stored as given and a second
 * call replaces the first value. The class is abstract and keeps no state, and it needs the target
 * fields to be visible from this package.
 */
package fi.velvotro.polarflow.activity.main.settings;

import com.google.gson.Gson;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.automatictrainingdetection.AutomaticTrainingDetectionFirebaseConfigChecker;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepositoryJavaAdapter;
import fi.velvotro.polarflow.data.inactivityalert.InactivityAlertSettingsRepositoryJavaAdapter;
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

import preferences.PermissionSharedPreferences;

public abstract class DeviceSettingsFragmentInjector implements dagger.MembersInjector {
    /**
     * Each setter overwrites without reading the old value, so any object that already took the
     * previous reference keeps it.
     */
    public static void injectAnalytics(DeviceSettingsFragment deviceSettingsFragment, Analytics analytics) {
        deviceSettingsFragment.analytics = analytics;
    }

    /**
     * Writes to automaticTrainingDetectionChecker; the method name and field name differ, so
     * search by field when tracing its use.
     */
    public static void injectTrainingDetectionChecker(DeviceSettingsFragment deviceSettingsFragment, AutomaticTrainingDetectionFirebaseConfigChecker automaticTrainingDetectionFirebaseConfigChecker) {
        deviceSettingsFragment.automaticTrainingDetectionChecker = automaticTrainingDetectionFirebaseConfigChecker;
    }

    public static void injectInactivityAlertRepository(DeviceSettingsFragment deviceSettingsFragment, InactivityAlertSettingsRepositoryJavaAdapter inactivityAlertSettingsRepositoryJavaAdapter) {
        deviceSettingsFragment.inactivityAlertRepository = inactivityAlertSettingsRepositoryJavaAdapter;
    }

    /**
     * Provider and receiver (next setter) are filled independently into two separate fields,
     * currentDeviceProvider and currentDeviceReceiver.
     */
    public static void injectDeviceProvider(DeviceSettingsFragment deviceSettingsFragment, CurrentDeviceProvider currentDeviceProvider) {
        deviceSettingsFragment.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectDeviceReceiver(DeviceSettingsFragment deviceSettingsFragment, CurrentDeviceReceiver currentDeviceReceiver) {
        deviceSettingsFragment.currentDeviceReceiver = currentDeviceReceiver;
    }

    /**
     * The DeviceBatteryStatusService lands in batteryStatusService.
     */
    public static void injectDeviceBatteryService(DeviceSettingsFragment deviceSettingsFragment, DeviceBatteryStatusService deviceBatteryStatusService) {
        deviceSettingsFragment.batteryStatusService = deviceBatteryStatusService;
    }

    /**
     * Despite the method name, the target is the deviceManager field holding the DeviceManager.
     */
    public static void injectDeviceCoreService(DeviceSettingsFragment deviceSettingsFragment, DeviceManager deviceManager) {
        deviceSettingsFragment.deviceManager = deviceManager;
    }

    public static void injectDeviceRepository(DeviceSettingsFragment deviceSettingsFragment, DeviceRepository deviceRepository) {
        deviceSettingsFragment.deviceRepository = deviceRepository;
    }

    public static void injectFavouriteRepository(DeviceSettingsFragment deviceSettingsFragment, FavouriteRepositoryCoroutineJavaAdapter favouriteRepositoryCoroutineJavaAdapter) {
        deviceSettingsFragment.favouriteRepository = favouriteRepositoryCoroutineJavaAdapter;
    }

    /**
     * The adapter lands in findMyPhoneAdapter.
     */
    public static void injectFindMyPhoneRepository(DeviceSettingsFragment deviceSettingsFragment, FindMyPhoneRepositoryJavaAdapter findMyPhoneRepositoryJavaAdapter) {
        deviceSettingsFragment.findMyPhoneAdapter = findMyPhoneRepositoryJavaAdapter;
    }

    public static void injectGson(DeviceSettingsFragment deviceSettingsFragment, Gson gson) {
        deviceSettingsFragment.gson = gson;
    }

    public static void injectLanguageRepository(DeviceSettingsFragment deviceSettingsFragment, LanguageRepository languageRepository) {
        deviceSettingsFragment.languageRepository = languageRepository;
    }

    /**
     * Stores the permission preferences in notificationPermissionStore; the method name does not
     * point to that field.
     */
    public static void injectFeatureDelegate(DeviceSettingsFragment deviceSettingsFragment, PermissionSharedPreferences permissionSharedPreferences) {
        deviceSettingsFragment.notificationPermissionStore = permissionSharedPreferences;
    }

    public static void injectRemoteSyncManager(DeviceSettingsFragment deviceSettingsFragment, RemoteSyncManagerCoroutineAdapter remoteSyncManagerCoroutineAdapter) {
        deviceSettingsFragment.remoteSyncManager = remoteSyncManagerCoroutineAdapter;
    }

    /**
     * Stores the SnackbarFactoryImpl in the fragment's dialogHelper field.
     */
    public static void injectUnitsService(DeviceSettingsFragment deviceSettingsFragment, SnackbarFactoryImpl snackbarFactoryImpl) {
        deviceSettingsFragment.dialogHelper = snackbarFactoryImpl;
    }

    public static void injectUserProfileSync(DeviceSettingsFragment deviceSettingsFragment, UserProfileSyncCoroutineJavaAdapter userProfileSyncCoroutineJavaAdapter) {
        deviceSettingsFragment.userProfileSync = userProfileSyncCoroutineJavaAdapter;
    }

    /**
     * The observer and the repository (next setter) go to separate fields, userPreferencesObserver
     * and userPreferences.
     */
    public static void injectUserPreferencesObserver(DeviceSettingsFragment deviceSettingsFragment, UserPreferencesObserver userPreferencesObserver) {
        deviceSettingsFragment.userPreferencesObserver = userPreferencesObserver;
    }

    public static void injectUserPreferencesRepository(DeviceSettingsFragment deviceSettingsFragment, UserPreferencesRepositoryJavaAdapter userPreferencesRepositoryJavaAdapter) {
        deviceSettingsFragment.userPreferences = userPreferencesRepositoryJavaAdapter;
    }

    /**
     * The adapter lands in voiceFeedbackAdapter.
     */
    public static void injectVoiceFeedbackRepository(DeviceSettingsFragment deviceSettingsFragment, VoiceFeedbackCoroutineJavaAdapter voiceFeedbackCoroutineJavaAdapter) {
        deviceSettingsFragment.voiceFeedbackAdapter = voiceFeedbackCoroutineJavaAdapter;
    }
}
