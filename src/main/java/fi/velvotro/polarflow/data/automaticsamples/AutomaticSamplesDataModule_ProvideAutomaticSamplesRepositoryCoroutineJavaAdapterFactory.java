/*
 * Supplies AutomaticSamplesRepositoryCoroutineJavaAdapter to Dagger. get() resolves an
 * AutomaticSamplesRepository from its Provider and passes it to the module's provide method.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryCoroutineJavaAdapterFactory implements Factory {
  /**
   * The repository is fetched again on each get(), so whether adapters share one repository
   * depends on how this Provider is scoped.
   */
  private final Provider repositoryProvider;

  public AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryCoroutineJavaAdapterFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryCoroutineJavaAdapterFactory create(
      Provider repositoryProvider) {
    return new AutomaticSamplesDataModule_ProvideAutomaticSamplesRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
  }

  /**
   * Can be called without Providers. A null return from the module throws here rather than
   * reaching the injection site.
   */
  public static AutomaticSamplesRepositoryCoroutineJavaAdapter provideAutomaticSamplesRepositoryCoroutineJavaAdapter(
      AutomaticSamplesRepository repository) {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesRepositoryCoroutineJavaAdapter(repository));
  }

  @Override
  public AutomaticSamplesRepositoryCoroutineJavaAdapter get() {
    return provideAutomaticSamplesRepositoryCoroutineJavaAdapter((AutomaticSamplesRepository) repositoryProvider.get());
  }
}
