package fi.velvotro.polarflow.data.devicebattery;

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import q5.Factory;
import q5.Preconditions;

/**
 * Dagger-style factory that resolves the current user and the Room DAO from their providers on
 * every get() call and builds a DeviceBatteryStatusDao through DeviceBatteryModule.
 */
public final class DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory implements Factory {
  private final n8.Provider currentUserProvider;

  private final n8.Provider daoProvider;

  public DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory(
      n8.Provider currentUserProvider, n8.Provider daoProvider) {
    this.currentUserProvider = currentUserProvider;
    this.daoProvider = daoProvider;
  }

  public static DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory create(n8.Provider currentUserProvider,
      n8.Provider daoProvider) {
    return new DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory(currentUserProvider, daoProvider);
  }

  @Override
  public DeviceBatteryStatusDao get() {
    return provideDeviceBatteryStatusDao((CurrentUserProvider) currentUserProvider.get(), (DeviceBatteryNotificationRoomDao) daoProvider.get());
  }

  public static DeviceBatteryStatusDao provideDeviceBatteryStatusDao(CurrentUserProvider currentUserProvider,
      DeviceBatteryNotificationRoomDao dao) {
    // Preconditions.c wraps the module result so a null provision is rejected instead of injected.
    return Preconditions.c(DeviceBatteryModule.INSTANCE.provideDeviceBatteryStatusDao(currentUserProvider, dao));
  }
}
