/*
 * Supplies AutomaticSamplesStatusProvider to Dagger. The factory has no dependencies, so create()
 * always returns a single shared factory instance held in a lazily loaded holder class.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesStatusProviderFactory implements Factory {
  @Override
  public AutomaticSamplesStatusProvider get() {
    return provideAutomaticSamplesStatusProvider();
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesStatusProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again, so any sharing of the status provider comes from the module
   * or the component's scope, not from this factory.
   */
  public static AutomaticSamplesStatusProvider provideAutomaticSamplesStatusProvider() {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesStatusProvider());
  }

  /**
   * The holder class is initialised only on the first create() call. JVM class initialisation
   * makes that lazy creation thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final AutomaticSamplesDataModule_ProvideAutomaticSamplesStatusProviderFactory INSTANCE = new AutomaticSamplesDataModule_ProvideAutomaticSamplesStatusProviderFactory();
  }
}
