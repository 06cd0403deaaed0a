/*
 * Supplies a SportProfileDeviceSelectionFragment with its DeviceRepository. The injector keeps one
 * provider, and each injectMembers call takes one value from it and writes it to the fragment's
 * deviceRepository field through the static injectDeviceRepository.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.device.DeviceRepository;

import javax.inject.Provider;

public final class SportProfileDeviceSelectionFragment_MembersInjector implements MembersInjector<SportProfileDeviceSelectionFragment> {
  public SportProfileDeviceSelectionFragment_MembersInjector(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public static MembersInjector<SportProfileDeviceSelectionFragment> create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new SportProfileDeviceSelectionFragment_MembersInjector(deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(SportProfileDeviceSelectionFragment instance) {
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  /**
   * Direct field write: a null instance throws NullPointerException, and the field must stay
   * visible from this package.
   */
  public static void injectDeviceRepository(SportProfileDeviceSelectionFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
