/*
 * Supplies SleepScoreStatusProvider straight from SleepDataModule. It has no dependencies, so
 * get() just calls the module method and null-checks its result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreStatusProvider;

/**
 * Has no Provider fields because provideSleepScoreStatusProvider takes no arguments; each get()
 * still invokes the module anew.
 */
public final class SleepDataModule_ProvideSleepScoreStatusProviderFactory implements Factory<SleepScoreStatusProvider> {
  private final SleepDataModule module;

  public SleepDataModule_ProvideSleepScoreStatusProviderFactory(SleepDataModule module) {
    this.module = module;
  }

  @Override
  public SleepScoreStatusProvider get() {
    return provideSleepScoreStatusProvider(module);
  }

  public static SleepDataModule_ProvideSleepScoreStatusProviderFactory create(SleepDataModule module) {
    return new SleepDataModule_ProvideSleepScoreStatusProviderFactory(module);
  }

  public static SleepScoreStatusProvider provideSleepScoreStatusProvider(SleepDataModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreStatusProvider());
  }
}
