/*
 * Static setters that each write one dependency into a GeneralSettingActivity field. They have no
 * null check and keep no state of their own.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.config.remote.DeviceContext;
import app.repository.DeviceSettingsStore;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

public abstract class GeneralSettingActivityInjector implements dagger.MembersInjector {
    /**
     * Target field is currentDeviceProvider6.
     */
    public static void injectDeviceProvider(GeneralSettingActivity generalSettingActivity, CurrentDeviceProvider currentDeviceProvider) {
        generalSettingActivity.currentDeviceProvider6 = currentDeviceProvider;
    }

    /**
     * Despite the method name, the DeviceContext is stored in partnerUrlProvider.
     */
    public static void injectSubscriptionService(GeneralSettingActivity generalSettingActivity, DeviceContext deviceContext) {
        generalSettingActivity.partnerUrlProvider = deviceContext;
    }

    /**
     * The SnackbarFactoryImpl is stored in rationaleDialogBuilder.
     */
    public static void injectUnitsService(GeneralSettingActivity generalSettingActivity, SnackbarFactoryImpl snackbarFactoryImpl) {
        generalSettingActivity.rationaleDialogBuilder = snackbarFactoryImpl;
    }

    /**
     * The DeviceSettingsStore is stored in userSettingsHelper.
     */
    public static void injectDeviceCoreService(GeneralSettingActivity generalSettingActivity, DeviceSettingsStore deviceSettingsStore) {
        generalSettingActivity.userSettingsHelper = deviceSettingsStore;
    }

    public static void injectUserPreferencesRepository(GeneralSettingActivity generalSettingActivity, UserPreferencesRepository userPreferencesRepository) {
        generalSettingActivity.userPreferencesRepository = userPreferencesRepository;
    }
}
