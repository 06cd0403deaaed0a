/*
 * Builds a DeviceSettingsSync for Dagger from five injected providers: current user provider,
 * current device provider, device API, DAO and DeviceDev. It hands their values to the shared
 * DeviceModule INSTANCE. The instance get() and the static create() wrap the same providers, and
 * the static provideDeviceSettingsSync() can also be called directly with ready dependencies.
 * Nothing is cached, so every get() asks the module for a fresh result.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.device.sync.DeviceApi;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceModule_ProvideDeviceSettingsSyncFactory implements Factory {
  /**
   * Providers are stored raw and get() casts each value to its expected type, so a provider of the
   * wrong type fails with ClassCastException only when get() runs.
   */
  private final Provider userProvider;

  private final Provider currentDeviceProvider;

  private final Provider deviceApiProvider;

  private final Provider deviceDaoProvider;

  private final Provider deviceDevProvider;

  public DeviceModule_ProvideDeviceSettingsSyncFactory(Provider userProvider,
      Provider currentDeviceProvider,
      Provider deviceApiProvider, Provider deviceDaoProvider,
      Provider deviceDevProvider) {
    this.userProvider = userProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.deviceDevProvider = deviceDevProvider;
  }

  @Override
  public DeviceSettingsSync get() {
    // Each provider is resolved at call time, in constructor order, and the values go straight to
    // the static method.
    return provideDeviceSettingsSync((CurrentUserProvider) userProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (DeviceApi) deviceApiProvider.get(), (DeviceDao) deviceDaoProvider.get(), (DeviceDev) deviceDevProvider.get());
  }

  public static DeviceModule_ProvideDeviceSettingsSyncFactory create(
      Provider userProvider,
      Provider currentDeviceProvider,
      Provider deviceApiProvider, Provider deviceDaoProvider,
      Provider deviceDevProvider) {
    return new DeviceModule_ProvideDeviceSettingsSyncFactory(userProvider, currentDeviceProvider, deviceApiProvider, deviceDaoProvider, deviceDevProvider);
  }

  public static DeviceSettingsSync provideDeviceSettingsSync(CurrentUserProvider user,
      CurrentDeviceProvider currentDevice, DeviceApi api, DeviceDao dao, DeviceDev dev) {
    // The module's result is passed through checkNotNullFromProvides before the cast, so a changed module signature
    // surfaces here.
    return (DeviceSettingsSync) Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceSettingsSync(user, currentDevice, api, dao, dev));
  }
}
