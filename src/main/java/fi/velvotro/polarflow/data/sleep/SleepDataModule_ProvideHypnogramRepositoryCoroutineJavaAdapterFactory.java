/*
 * Dagger factory that turns a HypnogramRepository from its provider into a
 * HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter through the held SleepDataModule;
 * get() resolves the repository anew on each call.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory implements Factory<HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter> {
  private final SleepDataModule module;

  private final Provider<HypnogramRepository> repositoryProvider;

  public SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory(
      SleepDataModule module, Provider<HypnogramRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter get() {
    // The repository provider is resolved before the module call, so a provider failure stops the
    // adapter from being built.
    return provideHypnogramRepositoryCoroutineJavaAdapter(module, repositoryProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory create(
      SleepDataModule module, Provider<HypnogramRepository> repositoryProvider) {
    return new SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory(module, repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; a null adapter from the module is
   * rejected by checkNotNullFromProvides.
   */
  public static HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter provideHypnogramRepositoryCoroutineJavaAdapter(
      SleepDataModule instance, HypnogramRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramRepositoryCoroutineJavaAdapter(repository));
  }
}
