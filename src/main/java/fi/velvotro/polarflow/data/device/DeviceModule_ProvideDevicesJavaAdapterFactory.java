package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a DevicesJavaAdapter from a repository, the current device and the changelog database
 * accessor on each get().
 */
public final class DeviceModule_ProvideDevicesJavaAdapterFactory implements e_2 {
  private final a_2 repositoryProvider;

  private final a_2 currentDeviceProvider;

  private final a_2 changelogSynchronizerDatabaseAccessorProvider;

  public DeviceModule_ProvideDevicesJavaAdapterFactory(
      a_2 repositoryProvider,
      a_2 currentDeviceProvider,
      a_2 changelogSynchronizerDatabaseAccessorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
  }

  @Override
  public DevicesJavaAdapter get() {
    // Casts follow constructor order; swapping two providers compiles but throws
    // ClassCastException on get().
    return provideDevicesJavaAdapter((DeviceRepository) repositoryProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (ChangelogSynchronizerDatabaseAccessor) changelogSynchronizerDatabaseAccessorProvider.get());
  }

  public static DeviceModule_ProvideDevicesJavaAdapterFactory create(
      a_2 repositoryProvider,
      a_2 currentDeviceProvider,
      a_2 changelogSynchronizerDatabaseAccessorProvider) {
    return new DeviceModule_ProvideDevicesJavaAdapterFactory(repositoryProvider, currentDeviceProvider, changelogSynchronizerDatabaseAccessorProvider);
  }

  public static DevicesJavaAdapter provideDevicesJavaAdapter(DeviceRepository repository,
      CurrentDeviceProvider currentDevice,
      ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
    // Delegates construction to DeviceModule; this class only adapts providers to that call.
    return (DevicesJavaAdapter) d_2.c(DeviceModule.INSTANCE.provideDevicesJavaAdapter(repository, currentDevice, changelogSynchronizerDatabaseAccessor));
  }
}
