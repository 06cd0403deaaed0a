/*
 * Static setters, one per dependency of DeviceSettingsViewPagerActivity, each writing its argument
 * unchanged into the activity's package-private field of the same name. The class holds no state.
 * The setters are independent of one another, so their order among themselves does not matter;
 * they only have to run before the activity reads the fields.
 */
package fi.velvotro.polarflow.activity.main.settings;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;

/**
 * Field setters of DeviceSettingsViewPagerActivity.
 */
public final class DeviceSettingsViewPagerActivity_MembersInjector {
  /**
   * Private, so the class is never instantiated and only serves as a holder of static setters.
   */
  private DeviceSettingsViewPagerActivity_MembersInjector() {
  }

  public static void injectDeviceRepository(DeviceSettingsViewPagerActivity instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectCurrentDeviceReceiver(DeviceSettingsViewPagerActivity instance, CurrentDeviceReceiver currentDeviceReceiver) {
    instance.currentDeviceReceiver = currentDeviceReceiver;
  }

  /**
   * The activity gets both a CurrentDeviceReceiver and a CurrentDeviceProvider, each through its
   * own setter; setting one does not set the other.
   */
  public static void injectCurrentDeviceProvider(DeviceSettingsViewPagerActivity instance, CurrentDeviceProvider currentDeviceProvider) {
    instance.currentDeviceProvider = currentDeviceProvider;
  }

  /**
   * userPreferencesRepository and userPreferencesSync are separate fields, and these setters
   * neither link nor check them.
   */
  public static void injectUserPreferencesRepository(DeviceSettingsViewPagerActivity instance, UserPreferencesRepositoryJavaAdapter userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectUserPreferencesSync(DeviceSettingsViewPagerActivity instance, UserPreferencesSync userPreferencesSync) {
    instance.userPreferencesSync = userPreferencesSync;
  }

  public static void injectDevicesAdapter(DeviceSettingsViewPagerActivity instance, DevicesJavaAdapter devicesAdapter) {
    instance.devicesAdapter = devicesAdapter;
  }

  public static void injectUserProfileSync(DeviceSettingsViewPagerActivity instance, UserProfileSyncCoroutineJavaAdapter userProfileSync) {
    instance.userProfileSync = userProfileSync;
  }

  public static void injectUserPreferencesObserver(DeviceSettingsViewPagerActivity instance, UserPreferencesObserver userPreferencesObserver) {
    instance.userPreferencesObserver = userPreferencesObserver;
  }

  /**
   * featureToggles is filled with a DeviceManager; the setter stores whichever DeviceManager is
   * passed, without conversion.
   */
  public static void injectFeatureToggles(DeviceSettingsViewPagerActivity instance, DeviceManager featureToggles) {
    instance.featureToggles = featureToggles;
  }
}
