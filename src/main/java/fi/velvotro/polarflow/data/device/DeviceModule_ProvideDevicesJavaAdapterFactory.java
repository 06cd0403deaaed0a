/*
 * Supplies a DevicesJavaAdapter for Dagger from three raw providers: a DeviceRepository, a
 * CurrentDeviceProvider and a ChangelogSynchronizerDatabaseAccessor. get() resolves all three on
 * each call, casts them and passes them to the static provideDevicesJavaAdapter(). That method
 * delegates to the DeviceModule INSTANCE and rejects a null result through
 * checkNotNullFromProvides.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceModule_ProvideDevicesJavaAdapterFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider currentDeviceProvider;

  private final Provider changelogSynchronizerDatabaseAccessorProvider;

  public DeviceModule_ProvideDevicesJavaAdapterFactory(
      Provider repositoryProvider,
      Provider currentDeviceProvider,
      Provider changelogSynchronizerDatabaseAccessorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
  }

  @Override
  public DevicesJavaAdapter get() {
    // Nothing is kept here: each call resolves the providers again and asks the module anew, so
    // this factory itself never reuses an adapter.
    return provideDevicesJavaAdapter((DeviceRepository) repositoryProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (ChangelogSynchronizerDatabaseAccessor) changelogSynchronizerDatabaseAccessorProvider.get());
  }

  public static DeviceModule_ProvideDevicesJavaAdapterFactory create(
      Provider repositoryProvider,
      Provider currentDeviceProvider,
      Provider changelogSynchronizerDatabaseAccessorProvider) {
    return new DeviceModule_ProvideDevicesJavaAdapterFactory(repositoryProvider, currentDeviceProvider, changelogSynchronizerDatabaseAccessorProvider);
  }

  public static DevicesJavaAdapter provideDevicesJavaAdapter(DeviceRepository repository,
      CurrentDeviceProvider currentDevice,
      ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null adapter.
    return (DevicesJavaAdapter) Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDevicesJavaAdapter(repository, currentDevice, changelogSynchronizerDatabaseAccessor));
  }
}
