/*
 * Dagger factory that assembles a ChangelogSynchronizer through ChangelogSyncModule from nine
 * dependencies: current user provider, database accessor, synchronizer API, user DAO, feature
 * status provider, executed syncs container, remote config, backend changelog status provider and
 * sync result notifier. Each dependency is held as a javax.inject Provider. get resolves all of
 * them and passes them by position to the static provide method, which calls the module singleton
 * and rejects a null result.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.data.user.UserDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideChangelogSynchronizerFactory implements Factory<ChangelogSynchronizer> {
  /**
   * Yields the CurrentUserProvider object itself, which is passed on unchanged rather than
   * resolved to a user here.
   */
  private final Provider<CurrentUserProvider> userProvider;

  /**
   * Named daoProvider but typed as the database accessor; its value becomes the dao parameter of
   * provideChangelogSynchronizer.
   */
  private final Provider<ChangelogSynchronizerDatabaseAccessor> daoProvider;

  private final Provider<ChangelogSynchronizerApi> apiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<ExecutedSyncsContainer> executedSyncsContainerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BackendChangelogStatusProvider> backendChangelogStatusProvider;

  private final Provider<SyncResultNotifier> syncResultNotifierProvider;

  /**
   * Only stores the nine providers, so no dependency is requested until get runs.
   */
  public ChangelogSyncModule_ProvideChangelogSynchronizerFactory(
      Provider<CurrentUserProvider> userProvider,
      Provider<ChangelogSynchronizerDatabaseAccessor> daoProvider,
      Provider<ChangelogSynchronizerApi> apiProvider, Provider<UserDao> userDaoProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<ExecutedSyncsContainer> executedSyncsContainerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BackendChangelogStatusProvider> backendChangelogStatusProvider,
      Provider<SyncResultNotifier> syncResultNotifierProvider) {
    this.userProvider = userProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.userDaoProvider = userDaoProvider;
    this.featureStatusProvider = featureStatusProvider;
    this.executedSyncsContainerProvider = executedSyncsContainerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.backendChangelogStatusProvider = backendChangelogStatusProvider;
    this.syncResultNotifierProvider = syncResultNotifierProvider;
  }

  /**
   * Resolves every provider once per call, in declaration order, so each call builds a new
   * ChangelogSynchronizer, even when the providers hand back shared dependency instances.
   */
  @Override
  public ChangelogSynchronizer get() {
    return provideChangelogSynchronizer(userProvider.get(), daoProvider.get(), apiProvider.get(), userDaoProvider.get(), featureStatusProvider.get(), executedSyncsContainerProvider.get(), remoteConfigProvider.get(), backendChangelogStatusProvider.get(), syncResultNotifierProvider.get());
  }

  /**
   * Static creation entry for the dependency graph; it wraps the providers without resolving them.
   */
  public static ChangelogSyncModule_ProvideChangelogSynchronizerFactory create(
      Provider<CurrentUserProvider> userProvider,
      Provider<ChangelogSynchronizerDatabaseAccessor> daoProvider,
      Provider<ChangelogSynchronizerApi> apiProvider, Provider<UserDao> userDaoProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<ExecutedSyncsContainer> executedSyncsContainerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BackendChangelogStatusProvider> backendChangelogStatusProvider,
      Provider<SyncResultNotifier> syncResultNotifierProvider) {
    return new ChangelogSyncModule_ProvideChangelogSynchronizerFactory(userProvider, daoProvider, apiProvider, userDaoProvider, featureStatusProvider, executedSyncsContainerProvider, remoteConfigProvider, backendChangelogStatusProvider, syncResultNotifierProvider);
  }

  /**
   * Usable without providers when all nine values are already at hand. A null from the module
   * method makes checkNotNullFromProvides throw.
   */
  public static ChangelogSynchronizer provideChangelogSynchronizer(
      CurrentUserProvider userProvider, ChangelogSynchronizerDatabaseAccessor dao,
      ChangelogSynchronizerApi api, UserDao userDao, FeatureStatusProvider featureStatusProvider,
      ExecutedSyncsContainer executedSyncsContainer, RemoteConfig remoteConfig,
      BackendChangelogStatusProvider backendChangelogStatusProvider,
      SyncResultNotifier syncResultNotifier) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideChangelogSynchronizer(userProvider, dao, api, userDao, featureStatusProvider, executedSyncsContainer, remoteConfig, backendChangelogStatusProvider, syncResultNotifier));
  }
}
