/*
 * Supplies the UserDeviceRepository for Dagger by passing a DeviceDao from its single provider to
 * DeviceModule's provideUserDeviceMediator.
 */
package fi.velvotro.polarflow.data.device;

import app.repository.UserDeviceRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceModule_ProvideUserDeviceMediatorFactory implements Factory {
  private final Provider deviceDaoProvider;

  public DeviceModule_ProvideUserDeviceMediatorFactory(Provider deviceDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public UserDeviceRepository get() {
    // The DAO is resolved and cast on each call, so a provider yielding another type fails here
    // with ClassCastException. No instance is kept between calls.
    return provideUserDeviceMediator((DeviceDao) deviceDaoProvider.get());
  }

  public static DeviceModule_ProvideUserDeviceMediatorFactory create(
      Provider deviceDaoProvider) {
    return new DeviceModule_ProvideUserDeviceMediatorFactory(deviceDaoProvider);
  }

  public static UserDeviceRepository provideUserDeviceMediator(DeviceDao deviceDao) {
    // Delegates to DeviceModule.provideUserDeviceMediator; checkNotNullFromProvides wraps the result before the cast.
    return (UserDeviceRepository) Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideUserDeviceMediator(deviceDao));
  }
}
