package fi.velvotro.polarflow.data.devicebattery;

import q5.Factory;

/**
 * Builds a fresh DeviceBatteryStatusRepository on each get(), with a DAO taken from the provider
 * at that moment.
 */
public final class DeviceBatteryStatusRepository_Factory implements Factory {
  private final n8.Provider daoProvider;

  public DeviceBatteryStatusRepository_Factory(n8.Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DeviceBatteryStatusRepository_Factory create(n8.Provider daoProvider) {
    return new DeviceBatteryStatusRepository_Factory(daoProvider);
  }

  public static DeviceBatteryStatusRepository newInstance(DeviceBatteryStatusDao dao) {
    return new DeviceBatteryStatusRepository(dao);
  }

  @Override
  public DeviceBatteryStatusRepository get() {
    return newInstance((DeviceBatteryStatusDao) daoProvider.get());
  }
}
