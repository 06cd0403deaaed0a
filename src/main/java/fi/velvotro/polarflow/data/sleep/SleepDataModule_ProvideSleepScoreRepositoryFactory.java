/*
 * Produces a SleepScoreRepository by passing a SleepDao and a SleepScoreStatusProvider to
 * SleepDataModule.provideSleepScoreRepository. Both inputs are types the same module also
 * provides, and SleepScoreRepository is the input type of the coroutine adapter factory. get()
 * resolves both dependencies per call, and the static method null-checks the result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreStatusProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepScoreRepositoryFactory implements Factory<SleepScoreRepository> {
  private final SleepDataModule module;

  private final Provider<SleepDao> daoProvider;

  private final Provider<SleepScoreStatusProvider> statusProvider;

  public SleepDataModule_ProvideSleepScoreRepositoryFactory(SleepDataModule module,
      Provider<SleepDao> daoProvider, Provider<SleepScoreStatusProvider> statusProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public SleepScoreRepository get() {
    // The dao is resolved before the status provider; each get() asks both providers again instead
    // of caching their values.
    return provideSleepScoreRepository(module, daoProvider.get(), statusProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreRepositoryFactory create(SleepDataModule module,
      Provider<SleepDao> daoProvider, Provider<SleepScoreStatusProvider> statusProvider) {
    return new SleepDataModule_ProvideSleepScoreRepositoryFactory(module, daoProvider, statusProvider);
  }

  public static SleepScoreRepository provideSleepScoreRepository(SleepDataModule module,
      SleepDao dao, SleepScoreStatusProvider sleepScoreStatusProvider) {
    // Rejects a null repository from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreRepository(dao, sleepScoreStatusProvider));
  }
}
