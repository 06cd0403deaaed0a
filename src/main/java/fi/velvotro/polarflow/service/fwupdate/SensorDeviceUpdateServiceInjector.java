/*
 * Static setters that write each dependency into a field of SensorDeviceUpdateService, one method
 * per field, for use during its injection; the abstract class holds no state.
 */
package fi.velvotro.polarflow.service.fwupdate;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import dagger.MembersInjector;
import network.NetworkConnectionStatusProvider;

public abstract class SensorDeviceUpdateServiceInjector implements MembersInjector {
  public static void injectChangelogSynchronizer(
      SensorDeviceUpdateService service, ChangelogSynchronizer changelogSynchronizer) {
    service.changelogSynchronizer = changelogSynchronizer;
  }

  /**
   * The accessor is stored under the field name changelogDatabaseAccessor.
   */
  public static void injectChangelogAccessor(
      SensorDeviceUpdateService service, ChangelogSynchronizerDatabaseAccessor changelogAccessor) {
    service.changelogDatabaseAccessor = changelogAccessor;
  }

  public static void injectDeviceDao(SensorDeviceUpdateService service, DeviceDao deviceDao) {
    service.deviceDao = deviceDao;
  }

  /**
   * Stored under the field name firmwareUpdateInfoSync.
   */
  public static void injectFirmwareInfoSync(
      SensorDeviceUpdateService service, FirmwareUpdateInfoSync firmwareInfoSync) {
    service.firmwareUpdateInfoSync = firmwareInfoSync;
  }

  /**
   * The NetworkConnectionStatusProvider is stored in the field named executorProvider, so code
   * reading that field gets this provider.
   */
  public static void injectNetworkStatusProvider(
      SensorDeviceUpdateService service, NetworkConnectionStatusProvider networkStatusProvider) {
    service.executorProvider = networkStatusProvider;
  }
}
