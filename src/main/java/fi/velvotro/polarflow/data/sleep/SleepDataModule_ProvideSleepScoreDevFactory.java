/*
 * Builds a SleepScoreDev from a DeviceFileStore via SleepDataModule.provideSleepScoreDev. get()
 * obtains the store from its provider on every call and routes it through the static
 * provideSleepScoreDev, which rejects a null module result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepScoreDevFactory implements Factory<SleepScoreDev> {
  private final SleepDataModule module;

  /**
   * Holds a provider of DeviceFileStore despite its name; that store is the only input the module
   * method receives.
   */
  private final Provider<DeviceFileStore> polarDeviceProvider;

  public SleepDataModule_ProvideSleepScoreDevFactory(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider) {
    this.module = module;
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public SleepScoreDev get() {
    return provideSleepScoreDev(module, polarDeviceProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreDevFactory create(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider) {
    return new SleepDataModule_ProvideSleepScoreDevFactory(module, polarDeviceProvider);
  }

  public static SleepScoreDev provideSleepScoreDev(SleepDataModule module,
      DeviceFileStore polarDevice) {
    // A null from the module raises NullPointerException here instead of reaching the code that
    // injects SleepScoreDev.
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreDev(polarDevice));
  }
}
