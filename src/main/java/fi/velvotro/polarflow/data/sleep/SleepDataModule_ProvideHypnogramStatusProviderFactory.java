package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider;

import q5.d_2;
import q5.e_2;

/**
 * Needs only the module; no other dependencies are injected.
 */
public final class SleepDataModule_ProvideHypnogramStatusProviderFactory implements e_2<HypnogramStatusProvider> {
  private final SleepDataModule module;

  public SleepDataModule_ProvideHypnogramStatusProviderFactory(SleepDataModule module) {
    this.module = module;
  }

  @Override
  public HypnogramStatusProvider get() {
    return provideHypnogramStatusProvider(module);
  }

  public static SleepDataModule_ProvideHypnogramStatusProviderFactory create(
      SleepDataModule module) {
    return new SleepDataModule_ProvideHypnogramStatusProviderFactory(module);
  }

  /**
   * The module method takes no arguments. Its result passes through d_2.c.
   */
  public static HypnogramStatusProvider provideHypnogramStatusProvider(SleepDataModule instance) {
    return d_2.c(instance.provideHypnogramStatusProvider());
  }
}
