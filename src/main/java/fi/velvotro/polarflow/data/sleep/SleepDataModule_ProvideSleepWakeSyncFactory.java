/*
 * Builds a SleepWakeSync from a SleepWakeApi, a SleepDao, a SleepWakeDev and a CurrentUserProvider
 * via SleepDataModule.provideSleepWakeSync. It shares the SleepDao and CurrentUserProvider input
 * types with the sleep-score sync but takes no status provider, synchronizer factory, executor or
 * DeviceDao. get() resolves all four dependencies on each call, and the static method null-checks
 * the module result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeApi;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeDev;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepWakeSyncFactory implements Factory<SleepWakeSync> {
  private final SleepDataModule module;

  private final Provider<SleepWakeApi> apiProvider;

  private final Provider<SleepDao> daoProvider;

  private final Provider<SleepWakeDev> devProvider;

  private final Provider<CurrentUserProvider> userProvider;

  /**
   * Stores the providers only; none is resolved until get() runs.
   */
  public SleepDataModule_ProvideSleepWakeSyncFactory(SleepDataModule module,
      Provider<SleepWakeApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepWakeDev> devProvider, Provider<CurrentUserProvider> userProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SleepWakeSync get() {
    // Dependencies are resolved in argument order (api, dao, dev, user), so a failing provider
    // earlier in the list stops the later ones from being asked.
    return provideSleepWakeSync(module, apiProvider.get(), daoProvider.get(), devProvider.get(), userProvider.get());
  }

  public static SleepDataModule_ProvideSleepWakeSyncFactory create(SleepDataModule module,
      Provider<SleepWakeApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepWakeDev> devProvider, Provider<CurrentUserProvider> userProvider) {
    return new SleepDataModule_ProvideSleepWakeSyncFactory(module, apiProvider, daoProvider, devProvider, userProvider);
  }

  public static SleepWakeSync provideSleepWakeSync(SleepDataModule module, SleepWakeApi api,
      SleepDao dao, SleepWakeDev dev, CurrentUserProvider currentUserProvider) {
    // The call order must match provideSleepWakeSync's parameters; a null SleepWakeSync becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSleepWakeSync(api, dao, dev, currentUserProvider));
  }
}
