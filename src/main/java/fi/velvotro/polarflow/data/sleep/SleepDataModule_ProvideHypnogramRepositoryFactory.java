package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider;
import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import app.repository.SessionDeletionHandler;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Assembles HypnogramRepository from seven dependencies. The constructor, create() and the static
 * provider all take them in the same order.
 */
public final class SleepDataModule_ProvideHypnogramRepositoryFactory implements e_2<HypnogramRepository> {
  private final SleepDataModule module;

  private final a_2<HypnogramApi> apiProvider;

  private final a_2<SleepDao> daoProvider;

  private final a_2<CurrentUserProvider> userProvider;

  private final a_2<HypnogramStatusProvider> statusProvider;

  private final a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider;

  private final a_2<RemoteSyncManager> remoteSyncManagerProvider;

  /**
   * The name says health connect mediator, but the type is SessionDeletionHandler, and the value
   * is passed in that position.
   */
  private final a_2<SessionDeletionHandler> healthConnectMediatorProvider;

  public SleepDataModule_ProvideHypnogramRepositoryFactory(SleepDataModule module,
      a_2<HypnogramApi> apiProvider, a_2<SleepDao> daoProvider,
      a_2<CurrentUserProvider> userProvider, a_2<HypnogramStatusProvider> statusProvider,
      a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      a_2<RemoteSyncManager> remoteSyncManagerProvider,
      a_2<SessionDeletionHandler> healthConnectMediatorProvider) {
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
    // All seven providers are resolved on every get(). The argument order must match the module
    // method's signature.
    return provideHypnogramRepository(module, apiProvider.get(), daoProvider.get(), userProvider.get(), statusProvider.get(), userPhysicalInformationRepositoryProvider.get(), remoteSyncManagerProvider.get(), healthConnectMediatorProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramRepositoryFactory create(SleepDataModule module,
      a_2<HypnogramApi> apiProvider, a_2<SleepDao> daoProvider,
      a_2<CurrentUserProvider> userProvider, a_2<HypnogramStatusProvider> statusProvider,
      a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      a_2<RemoteSyncManager> remoteSyncManagerProvider,
      a_2<SessionDeletionHandler> healthConnectMediatorProvider) {
    return new SleepDataModule_ProvideHypnogramRepositoryFactory(module, apiProvider, daoProvider, userProvider, statusProvider, userPhysicalInformationRepositoryProvider, remoteSyncManagerProvider, healthConnectMediatorProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. The result is wrapped by d_2.c.
   */
  public static HypnogramRepository provideHypnogramRepository(SleepDataModule instance,
      HypnogramApi api, SleepDao dao, CurrentUserProvider user, HypnogramStatusProvider status,
      UserPhysicalInformationRepository userPhysicalInformationRepository,
      RemoteSyncManager remoteSyncManager, SessionDeletionHandler healthConnectMediator) {
    return d_2.c(instance.provideHypnogramRepository(api, dao, user, status, userPhysicalInformationRepository, remoteSyncManager, healthConnectMediator));
  }
}
