package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Wraps a HypnogramRepository in its coroutine-to-Java adapter through the module.
 */
public final class SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory implements e_2<HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter> {
  private final SleepDataModule module;

  private final a_2<HypnogramRepository> repositoryProvider;

  public SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory(
      SleepDataModule module, a_2<HypnogramRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter get() {
    // The repository is fetched from its provider on each call, so scoping decides whether the
    // adapters share one repository.
    return provideHypnogramRepositoryCoroutineJavaAdapter(module, repositoryProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory create(
      SleepDataModule module, a_2<HypnogramRepository> repositoryProvider) {
    return new SleepDataModule_ProvideHypnogramRepositoryCoroutineJavaAdapterFactory(module, repositoryProvider);
  }

  public static HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter provideHypnogramRepositoryCoroutineJavaAdapter(
      SleepDataModule instance, HypnogramRepository repository) {
    return d_2.c(instance.provideHypnogramRepositoryCoroutineJavaAdapter(repository));
  }
}
