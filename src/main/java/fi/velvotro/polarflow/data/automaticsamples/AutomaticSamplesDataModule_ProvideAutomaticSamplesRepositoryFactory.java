/*
 * Supplies AutomaticSamplesRepository to Dagger. Each get() resolves a DAO and a status provider
 * and hands both to the module's provideAutomaticSamplesRepository.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryFactory implements Factory {
  private final Provider daoProvider;

  /**
   * Paired with daoProvider: get() reads both on every call, so both must be bound wherever this
   * factory is used.
   */
  private final Provider statusProvider;

  public AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryFactory(Provider daoProvider,
      Provider statusProvider) {
    this.daoProvider = daoProvider;
    this.statusProvider = statusProvider;
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryFactory create(
      Provider daoProvider, Provider statusProvider) {
    return new AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryFactory(daoProvider, statusProvider);
  }

  /**
   * The argument order, DAO then status provider, must match the order used by get(). A null
   * return from the module throws here.
   */
  public static AutomaticSamplesRepository provideAutomaticSamplesRepository(
      AutomaticSamplesDao automaticSamplesDao,
      AutomaticSamplesStatusProvider automaticSamplesStatusProvider) {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesRepository(automaticSamplesDao, automaticSamplesStatusProvider));
  }

  @Override
  public AutomaticSamplesRepository get() {
    return provideAutomaticSamplesRepository((AutomaticSamplesDao) daoProvider.get(), (AutomaticSamplesStatusProvider) statusProvider.get());
  }
}
