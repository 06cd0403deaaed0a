/*
 * Builds a SleepWakeDev from a DeviceFileStore via SleepDataModule.provideSleepWakeDev. get()
 * obtains the store from its provider each time and passes it through the static
 * provideSleepWakeDev, which rejects a null result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeDev;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepWakeDevFactory implements Factory<SleepWakeDev> {
  private final SleepDataModule module;

  /**
   * Holds a provider of DeviceFileStore despite its name; this is the same input type the
   * SleepScoreDev factory takes.
   */
  private final Provider<DeviceFileStore> polarDeviceProvider;

  public SleepDataModule_ProvideSleepWakeDevFactory(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider) {
    this.module = module;
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public SleepWakeDev get() {
    return provideSleepWakeDev(module, polarDeviceProvider.get());
  }

  public static SleepDataModule_ProvideSleepWakeDevFactory create(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider) {
    return new SleepDataModule_ProvideSleepWakeDevFactory(module, polarDeviceProvider);
  }

  public static SleepWakeDev provideSleepWakeDev(SleepDataModule module,
      DeviceFileStore polarDevice) {
    // A null SleepWakeDev from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSleepWakeDev(polarDevice));
  }
}
