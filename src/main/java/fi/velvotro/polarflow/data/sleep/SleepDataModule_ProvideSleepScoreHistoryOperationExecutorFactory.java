/*
 * Assembles a SleepScoreHistoryOperationExecutor from a SleepScoreApi, a SleepDao, a SleepScoreDev
 * and a CurrentUserProvider by handing them to
 * SleepDataModule.provideSleepScoreHistoryOperationExecutor. Three of these inputs are types that
 * other providers of the same module produce, so the executor sits a layer above them. get()
 * resolves all four on each call, and the static method null-checks the module result.
 * SleepScoreHistoryOperationExecutor is itself an input type of the SleepScoreSync factory.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreHistoryOperationExecutor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepScoreHistoryOperationExecutorFactory implements Factory<SleepScoreHistoryOperationExecutor> {
  private final SleepDataModule module;

  private final Provider<SleepScoreApi> apiProvider;

  private final Provider<SleepDao> daoProvider;

  private final Provider<SleepScoreDev> devProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so constructing the factory has no
   * side effects on the dependencies.
   */
  public SleepDataModule_ProvideSleepScoreHistoryOperationExecutorFactory(SleepDataModule module,
      Provider<SleepScoreApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepScoreDev> devProvider, Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public SleepScoreHistoryOperationExecutor get() {
    // The four providers are resolved in argument order before the module method runs. If any of
    // them throws, the module method is never reached and no executor is built.
    return provideSleepScoreHistoryOperationExecutor(module, apiProvider.get(), daoProvider.get(), devProvider.get(), currentUserProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreHistoryOperationExecutorFactory create(
      SleepDataModule module, Provider<SleepScoreApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepScoreDev> devProvider, Provider<CurrentUserProvider> currentUserProvider) {
    return new SleepDataModule_ProvideSleepScoreHistoryOperationExecutorFactory(module, apiProvider, daoProvider, devProvider, currentUserProvider);
  }

  public static SleepScoreHistoryOperationExecutor provideSleepScoreHistoryOperationExecutor(
      SleepDataModule module, SleepScoreApi api, SleepDao dao, SleepScoreDev dev,
      CurrentUserProvider currentUserProvider) {
    // Argument order must match the module method's parameters (api, dao, dev,
    // currentUserProvider). The null check turns a null executor into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreHistoryOperationExecutor(api, dao, dev, currentUserProvider));
  }
}
