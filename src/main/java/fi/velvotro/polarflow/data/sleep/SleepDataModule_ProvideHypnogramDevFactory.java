/*
 * Dagger factory that yields a HypnogramDev from a DeviceFileStore and an Analytics instance.
 * get() resolves both from their providers on each call and passes them to the held
 * SleepDataModule. The static variant skips the providers and takes instances directly, and both
 * paths reject a null result.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDataModule_ProvideHypnogramDevFactory implements Factory<HypnogramDev> {
  private final SleepDataModule module;

  /**
   * Supplies the DeviceFileStore given to the module as its first argument.
   */
  private final Provider<DeviceFileStore> polarDeviceProvider;

  private final Provider<Analytics> analyticsProvider;

  public SleepDataModule_ProvideHypnogramDevFactory(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.polarDeviceProvider = polarDeviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HypnogramDev get() {
    // Argument order matches the module method: file store first, analytics second; each get()
    // resolves both providers again.
    return provideHypnogramDev(module, polarDeviceProvider.get(), analyticsProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramDevFactory create(SleepDataModule module,
      Provider<DeviceFileStore> polarDeviceProvider, Provider<Analytics> analyticsProvider) {
    return new SleepDataModule_ProvideHypnogramDevFactory(module, polarDeviceProvider, analyticsProvider);
  }

  /**
   * Static variant that callers can use with instances they already hold. The result passes
   * through checkNotNullFromProvides.
   */
  public static HypnogramDev provideHypnogramDev(SleepDataModule instance,
      DeviceFileStore deviceFileStore, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramDev(deviceFileStore, analytics));
  }
}
