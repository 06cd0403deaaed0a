/*
 * Sets the dependencies of a PolarNotificationService by writing its fields directly, for Dagger
 * member injection, with one static method per field. Each method only assigns the given value
 * without checks, so the fields must be reachable from this package. The DeviceManager given to
 * injectDeviceCore is stored in the smartNotificationGateway field, which makes it the service's
 * notification gateway.
 */
package fi.velvotro.polarflow.service.smartnotification;

import dagger.MembersInjector;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepositoryCoroutineJavaAdapter;

/**
 * The class is abstract and declares only static methods, so it cannot be instantiated itself, and
 * its injectors are called directly on the class.
 */
public abstract class PolarNotificationService_MembersInjector implements MembersInjector {
  public static void injectCurrentDeviceProvider(PolarNotificationService instance,
      CurrentDeviceProvider currentDeviceProvider) {
    instance.currentDeviceProvider = currentDeviceProvider;
  }

  public static void injectUserRepository(PolarNotificationService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDeviceRepository(PolarNotificationService instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSmartNotificationAppRepository(PolarNotificationService instance,
      SmartNotificationAppRepositoryCoroutineJavaAdapter smartNotificationAppRepository) {
    instance.smartNotificationAppRepository = smartNotificationAppRepository;
  }

  public static void injectDevicesAdapter(PolarNotificationService instance,
      DevicesJavaAdapter devicesAdapter) {
    instance.devicesAdapter = devicesAdapter;
  }

  public static void injectDeviceCore(PolarNotificationService instance, DeviceManager deviceCore) {
    instance.smartNotificationGateway = deviceCore;
  }
}
