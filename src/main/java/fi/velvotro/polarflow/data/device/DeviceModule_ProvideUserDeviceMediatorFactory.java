package fi.velvotro.polarflow.data.device;

import app.repository.UserDeviceRepository;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Provides UserDeviceRepository backed by the DeviceDao.
 */
public final class DeviceModule_ProvideUserDeviceMediatorFactory implements e_2 {
  private final a_2 deviceDaoProvider;

  public DeviceModule_ProvideUserDeviceMediatorFactory(a_2 deviceDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public UserDeviceRepository get() {
    return provideUserDeviceMediator((DeviceDao) deviceDaoProvider.get());
  }

  public static DeviceModule_ProvideUserDeviceMediatorFactory create(
      a_2 deviceDaoProvider) {
    return new DeviceModule_ProvideUserDeviceMediatorFactory(deviceDaoProvider);
  }

  public static UserDeviceRepository provideUserDeviceMediator(DeviceDao deviceDao) {
    // Delegates to DeviceModule.provideUserDeviceMediator; d_2.c wraps the result before the cast.
    return (UserDeviceRepository) d_2.c(DeviceModule.INSTANCE.provideUserDeviceMediator(deviceDao));
  }
}
