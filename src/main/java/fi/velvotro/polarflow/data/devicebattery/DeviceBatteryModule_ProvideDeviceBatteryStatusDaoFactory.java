/*
 * A Dagger factory that builds a DeviceBatteryStatusDao from a CurrentUserProvider and a
 * DeviceBatteryNotificationRoomDao. On each get() it takes both values from its providers and
 * passes them to DeviceBatteryModule. Nothing is cached, so every call asks the module again.
 */
package fi.velvotro.polarflow.data.devicebattery;

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory implements Factory {
  /**
   * The provider fields are raw types, so get() casts each value.
   */
  private final javax.inject.Provider currentUserProvider;

  private final javax.inject.Provider daoProvider;

  public DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory(
      javax.inject.Provider currentUserProvider, javax.inject.Provider daoProvider) {
    this.currentUserProvider = currentUserProvider;
    this.daoProvider = daoProvider;
  }

  public static DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory create(javax.inject.Provider currentUserProvider,
      javax.inject.Provider daoProvider) {
    return new DeviceBatteryModule_ProvideDeviceBatteryStatusDaoFactory(currentUserProvider, daoProvider);
  }

  @Override
  public DeviceBatteryStatusDao get() {
    // A provider that yields the wrong type fails here with ClassCastException.
    return provideDeviceBatteryStatusDao((CurrentUserProvider) currentUserProvider.get(), (DeviceBatteryNotificationRoomDao) daoProvider.get());
  }

  /**
   * This static form lets callers supply both dependencies directly, without providers.
   */
  public static DeviceBatteryStatusDao provideDeviceBatteryStatusDao(CurrentUserProvider currentUserProvider,
      DeviceBatteryNotificationRoomDao dao) {
    // checkNotNullFromProvides wraps the module result so a null provision is rejected instead of injected.
    return Preconditions.checkNotNullFromProvides(DeviceBatteryModule.INSTANCE.provideDeviceBatteryStatusDao(currentUserProvider, dao));
  }
}
