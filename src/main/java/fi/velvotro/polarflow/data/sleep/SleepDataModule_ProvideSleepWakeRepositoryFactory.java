/*
 * Produces a SleepWakeRepository by passing a SleepWakeApi and a CurrentUserProvider to
 * SleepDataModule.provideSleepWakeRepository. Unlike the sleep-score repository, it takes the API
 * rather than the SleepDao. get() resolves both dependencies per call, and the static method
 * null-checks the result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeApi;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepWakeRepositoryFactory implements Factory<SleepWakeRepository> {
  private final SleepDataModule module;

  private final Provider<SleepWakeApi> apiProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public SleepDataModule_ProvideSleepWakeRepositoryFactory(SleepDataModule module,
      Provider<SleepWakeApi> apiProvider, Provider<CurrentUserProvider> userProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SleepWakeRepository get() {
    // The API is resolved before the user provider; a failure in the first stops the second from
    // being queried.
    return provideSleepWakeRepository(module, apiProvider.get(), userProvider.get());
  }

  public static SleepDataModule_ProvideSleepWakeRepositoryFactory create(SleepDataModule module,
      Provider<SleepWakeApi> apiProvider, Provider<CurrentUserProvider> userProvider) {
    return new SleepDataModule_ProvideSleepWakeRepositoryFactory(module, apiProvider, userProvider);
  }

  public static SleepWakeRepository provideSleepWakeRepository(SleepDataModule module,
      SleepWakeApi api, CurrentUserProvider currentUserProvider) {
    // Rejects a null repository with NullPointerException so that injected fields never hold null.
    return Preconditions.checkNotNullFromProvides(module.provideSleepWakeRepository(api, currentUserProvider));
  }
}
