/*
 * Builds the SleepMyDayDataProvider from the hypnogram and nightly recharge repositories,
 * delegating to DataModule's provideSleepMyDayDataProvider.
 */
package app.di;

import fi.velvotro.polarflow.data.myday.SleepMyDayDataProvider;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SleepMyDayDataProviderFactory implements Factory<SleepMyDayDataProvider> {
  /**
   * The hypnogram repository goes first and the nightly recharge repository second; a null
   * provider throws NullPointerException instead of being returned.
   */
  public static SleepMyDayDataProvider createSleepMyDayDataProvider(
      HypnogramRepository hypnogramRepository, NightlyRechargeRepository nightlyRechargeRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSleepMyDayDataProvider(hypnogramRepository, nightlyRechargeRepository));
  }
}
