/*
 * Static setters that each store one dependency into a field of a TrainingComputerUpdateActivity,
 * so those fields must be reachable from this package. None returns a value or checks its
 * argument, so a null is stored as given, and the class holds no state. Several method names do
 * not match the field they set, so go by the assignment rather than the name.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import device.prefs.DevicePreferences;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;

import notifications.NotificationServiceManager;

public abstract class TrainingComputerUpdateActivityInjector implements dagger.MembersInjector {
  public static void injectDeviceRepository(TrainingComputerUpdateActivity instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectCurrentDeviceProvider(TrainingComputerUpdateActivity instance,
      CurrentDeviceProvider currentDeviceProvider) {
    instance.currentDeviceProvider = currentDeviceProvider;
  }

  public static void injectCurrentDeviceReceiver(TrainingComputerUpdateActivity instance,
      CurrentDeviceReceiver currentDeviceReceiver) {
    instance.currentDeviceReceiver = currentDeviceReceiver;
  }

  public static void injectDeviceSession(TrainingComputerUpdateActivity instance,
      DeviceManager deviceSession) {
    // A DeviceManager goes into syncController.
    instance.syncController = deviceSession;
  }

  public static void injectEventSource(TrainingComputerUpdateActivity instance,
      DevicePreferences devicePreferences) {
    // A DevicePreferences goes into devicePreferences, whatever the method name says.
    instance.devicePreferences = devicePreferences;
  }

  /**
   * The NotificationServiceManager argument lands in notificationManager; the method name does not match
   * either type.
   */
  public static void injectRemoteStore(TrainingComputerUpdateActivity instance,
      NotificationServiceManager notificationServiceManager) {
    instance.notificationManager = notificationServiceManager;
  }

  public static void injectRemoteConfig(TrainingComputerUpdateActivity instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectUserPreferencesObserver(TrainingComputerUpdateActivity instance,
      UserPreferencesObserver userPreferencesObserver) {
    instance.userPreferencesObserver = userPreferencesObserver;
  }
}
