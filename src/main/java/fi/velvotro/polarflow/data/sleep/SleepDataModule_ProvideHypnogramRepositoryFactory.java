/*
 * Dagger factory that assembles a HypnogramRepository from seven dependencies. These are the
 * hypnogram API, the sleep DAO, the current user, the hypnogram status provider, user physical
 * information, the remote sync manager and a SessionDeletionHandler. The constructor and create
 * only store providers, and nothing is resolved until get(). get() fetches each dependency and
 * passes them in a fixed order to the held SleepDataModule, and a null result from the module is
 * rejected.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider;
import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import app.repository.SessionDeletionHandler;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDataModule_ProvideHypnogramRepositoryFactory implements Factory<HypnogramRepository> {
  /**
   * Held module instance whose provideHypnogramRepository is called by get() and by the static
   * path.
   */
  private final SleepDataModule module;

  private final Provider<HypnogramApi> apiProvider;

  private final Provider<SleepDao> daoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  private final Provider<HypnogramStatusProvider> statusProvider;

  /**
   * Supplies user physical information, passed between the status provider and the remote sync
   * manager.
   */
  private final Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider;

  private final Provider<RemoteSyncManager> remoteSyncManagerProvider;

  /**
   * Supplies the SessionDeletionHandler passed as the last module argument.
   */
  private final Provider<SessionDeletionHandler> healthConnectMediatorProvider;

  public SleepDataModule_ProvideHypnogramRepositoryFactory(SleepDataModule module,
      Provider<HypnogramApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<CurrentUserProvider> userProvider, Provider<HypnogramStatusProvider> statusProvider,
      Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      Provider<RemoteSyncManager> remoteSyncManagerProvider,
      Provider<SessionDeletionHandler> healthConnectMediatorProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.userProvider = userProvider;
    this.statusProvider = statusProvider;
    this.userPhysicalInformationRepositoryProvider = userPhysicalInformationRepositoryProvider;
    this.remoteSyncManagerProvider = remoteSyncManagerProvider;
    this.healthConnectMediatorProvider = healthConnectMediatorProvider;
  }

  @Override
  public HypnogramRepository get() {
    // Resolves every provider on each call, in field order, and passes the results positionally to
    // the module; a provider that throws leaves no repository built.
    return provideHypnogramRepository(module, apiProvider.get(), daoProvider.get(), userProvider.get(), statusProvider.get(), userPhysicalInformationRepositoryProvider.get(), remoteSyncManagerProvider.get(), healthConnectMediatorProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramRepositoryFactory create(SleepDataModule module,
      Provider<HypnogramApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<CurrentUserProvider> userProvider, Provider<HypnogramStatusProvider> statusProvider,
      Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      Provider<RemoteSyncManager> remoteSyncManagerProvider,
      Provider<SessionDeletionHandler> healthConnectMediatorProvider) {
    // Only wraps the arguments in a new factory; no dependency is resolved here.
    return new SleepDataModule_ProvideHypnogramRepositoryFactory(module, apiProvider, daoProvider, userProvider, statusProvider, userPhysicalInformationRepositoryProvider, remoteSyncManagerProvider, healthConnectMediatorProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. The result is wrapped by checkNotNullFromProvides.
   */
  public static HypnogramRepository provideHypnogramRepository(SleepDataModule instance,
      HypnogramApi api, SleepDao dao, CurrentUserProvider user, HypnogramStatusProvider status,
      UserPhysicalInformationRepository userPhysicalInformationRepository,
      RemoteSyncManager remoteSyncManager, SessionDeletionHandler healthConnectMediator) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramRepository(api, dao, user, status, userPhysicalInformationRepository, remoteSyncManager, healthConnectMediator));
  }
}
