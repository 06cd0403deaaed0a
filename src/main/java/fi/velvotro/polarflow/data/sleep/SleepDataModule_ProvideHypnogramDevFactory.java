package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Supplies HypnogramDev from the device file store and analytics. Both providers are resolved
 * again on every get().
 */
public final class SleepDataModule_ProvideHypnogramDevFactory implements e_2<HypnogramDev> {
  private final SleepDataModule module;

  private final a_2<DeviceFileStore> polarDeviceProvider;

  private final a_2<Analytics> analyticsProvider;

  public SleepDataModule_ProvideHypnogramDevFactory(SleepDataModule module,
      a_2<DeviceFileStore> polarDeviceProvider, a_2<Analytics> analyticsProvider) {
    this.module = module;
    this.polarDeviceProvider = polarDeviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HypnogramDev get() {
    return provideHypnogramDev(module, polarDeviceProvider.get(), analyticsProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramDevFactory create(SleepDataModule module,
      a_2<DeviceFileStore> polarDeviceProvider, a_2<Analytics> analyticsProvider) {
    return new SleepDataModule_ProvideHypnogramDevFactory(module, polarDeviceProvider, analyticsProvider);
  }

  /**
   * Static variant that callers can use with instances they already hold. The result passes
   * through d_2.c.
   */
  public static HypnogramDev provideHypnogramDev(SleepDataModule instance,
      DeviceFileStore deviceFileStore, Analytics analytics) {
    return d_2.c(instance.provideHypnogramDev(deviceFileStore, analytics));
  }
}
