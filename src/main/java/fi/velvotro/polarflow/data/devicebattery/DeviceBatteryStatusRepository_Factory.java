/*
 * A Dagger factory that creates a new DeviceBatteryStatusRepository on every get(), using the DAO
 * its provider yields at that moment.
 */
package fi.velvotro.polarflow.data.devicebattery;

import dagger.internal.Factory;

public final class DeviceBatteryStatusRepository_Factory implements Factory {
  private final javax.inject.Provider daoProvider;

  public DeviceBatteryStatusRepository_Factory(javax.inject.Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DeviceBatteryStatusRepository_Factory create(javax.inject.Provider daoProvider) {
    return new DeviceBatteryStatusRepository_Factory(daoProvider);
  }

  /**
   * Builds the repository from a given DAO, without going through any provider.
   */
  public static DeviceBatteryStatusRepository newInstance(DeviceBatteryStatusDao dao) {
    return new DeviceBatteryStatusRepository(dao);
  }

  @Override
  public DeviceBatteryStatusRepository get() {
    return newInstance((DeviceBatteryStatusDao) daoProvider.get());
  }
}
