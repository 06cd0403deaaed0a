/*
 * Wraps a SleepScoreRepository in a SleepScoreRepositoryCoroutineJavaAdapter through
 * SleepDataModule. The adapter therefore depends on the repository binding. get() pulls the
 * repository from its provider on each call, and the static method null-checks what the module
 * returns.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepScoreRepositoryCoroutineJavaAdapterFactory implements Factory<SleepScoreRepositoryCoroutineJavaAdapter> {
  private final SleepDataModule module;

  private final Provider<SleepScoreRepository> repositoryProvider;

  public SleepDataModule_ProvideSleepScoreRepositoryCoroutineJavaAdapterFactory(
      SleepDataModule module, Provider<SleepScoreRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SleepScoreRepositoryCoroutineJavaAdapter get() {
    // The repository is resolved first, so if its provider fails, no adapter is created.
    return provideSleepScoreRepositoryCoroutineJavaAdapter(module, repositoryProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreRepositoryCoroutineJavaAdapterFactory create(
      SleepDataModule module, Provider<SleepScoreRepository> repositoryProvider) {
    return new SleepDataModule_ProvideSleepScoreRepositoryCoroutineJavaAdapterFactory(module, repositoryProvider);
  }

  public static SleepScoreRepositoryCoroutineJavaAdapter provideSleepScoreRepositoryCoroutineJavaAdapter(
      SleepDataModule module, SleepScoreRepository repository) {
    // A null result from provideSleepScoreRepositoryCoroutineJavaAdapter becomes a
    // NullPointerException instead of a null adapter.
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreRepositoryCoroutineJavaAdapter(repository));
  }
}
