package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.device.sync.DeviceApi;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Resolves the five providers on every get(), so scoping of the result is decided by DeviceModule,
 * not by this factory.
 */
public final class DeviceModule_ProvideDeviceSettingsSyncFactory implements e_2 {
  private final a_2 userProvider;

  private final a_2 currentDeviceProvider;

  private final a_2 deviceApiProvider;

  private final a_2 deviceDaoProvider;

  private final a_2 deviceDevProvider;

  public DeviceModule_ProvideDeviceSettingsSyncFactory(a_2 userProvider,
      a_2 currentDeviceProvider,
      a_2 deviceApiProvider, a_2 deviceDaoProvider,
      a_2 deviceDevProvider) {
    this.userProvider = userProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.deviceDevProvider = deviceDevProvider;
  }

  @Override
  public DeviceSettingsSync get() {
    // Argument order must match provideDeviceSettingsSync: user, current device, api, dao, dev;
    // each cast fails at runtime if a provider is bound to the wrong type.
    return provideDeviceSettingsSync((CurrentUserProvider) userProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (DeviceApi) deviceApiProvider.get(), (DeviceDao) deviceDaoProvider.get(), (DeviceDev) deviceDevProvider.get());
  }

  public static DeviceModule_ProvideDeviceSettingsSyncFactory create(
      a_2 userProvider,
      a_2 currentDeviceProvider,
      a_2 deviceApiProvider, a_2 deviceDaoProvider,
      a_2 deviceDevProvider) {
    return new DeviceModule_ProvideDeviceSettingsSyncFactory(userProvider, currentDeviceProvider, deviceApiProvider, deviceDaoProvider, deviceDevProvider);
  }

  public static DeviceSettingsSync provideDeviceSettingsSync(CurrentUserProvider user,
      CurrentDeviceProvider currentDevice, DeviceApi api, DeviceDao dao, DeviceDev dev) {
    // The module's result is passed through d_2.c before the cast, so a changed module signature
    // surfaces here.
    return (DeviceSettingsSync) d_2.c(DeviceModule.INSTANCE.provideDeviceSettingsSync(user, currentDevice, api, dao, dev));
  }
}
