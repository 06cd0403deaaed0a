/*
 * Dagger factory that asks the held SleepDataModule for a HypnogramStatusProvider; with no other
 * dependencies, get() needs no providers and only rejects a null result.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDataModule_ProvideHypnogramStatusProviderFactory implements Factory<HypnogramStatusProvider> {
  private final SleepDataModule module;

  public SleepDataModule_ProvideHypnogramStatusProviderFactory(SleepDataModule module) {
    this.module = module;
  }

  @Override
  public HypnogramStatusProvider get() {
    // Calls the module on every get(); any reuse of one status provider depends on the module or
    // an enclosing scope.
    return provideHypnogramStatusProvider(module);
  }

  public static SleepDataModule_ProvideHypnogramStatusProviderFactory create(
      SleepDataModule module) {
    return new SleepDataModule_ProvideHypnogramStatusProviderFactory(module);
  }

  /**
   * The module method takes no arguments. Its result passes through checkNotNullFromProvides.
   */
  public static HypnogramStatusProvider provideHypnogramStatusProvider(SleepDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramStatusProvider());
  }
}
