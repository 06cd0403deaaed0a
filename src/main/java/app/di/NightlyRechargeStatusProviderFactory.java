package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Static-only holder that supplies the NightlyRechargeStatusProvider, and it takes no
 * dependencies.
 */
public abstract class NightlyRechargeStatusProviderFactory implements Factory {
  public static NightlyRechargeStatusProvider provideNightlyRechargeStatusProvider() {
    // The provider comes from DataModule and is checked by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeStatusProvider());
  }
}
