/*
 * Supplies a TrainingSessionRepository for dependency injection. The constructor stores eleven raw
 * providers. get() asks each one for a value, casts it to its parameter type and passes all
 * eleven, in constructor order, to the static provide method. That method forwards them to the
 * TrainingSessionModule singleton and returns the module's result after the non-null check. create
 * is a static shortcut for the constructor and takes the arguments in the same order.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import app.repository.SessionDeletionHandler;

import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource;
import fi.velvotro.polarflow.core.sync.SyncController;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import widget.WidgetSync;

public final class TrainingSessionModule_ProvideTrainingSessionRepositoryFactory implements Factory {
  /**
   * Each provider field is read once per get() call, and the cast in get() names the type it must
   * yield; for example, apiProvider must give a TrainingSessionApi and daoProvider a
   * TrainingSessionDao.
   */
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider daoProvider;

  private final javax.inject.Provider userProvider;

  private final javax.inject.Provider trainingSessionTargetRepositoryProvider;

  /**
   * Its value is passed on as a RemoteSyncRoomDataSource, the syncPreferences argument of the
   * provide method.
   */
  private final javax.inject.Provider syncPreferencesProvider;

  private final javax.inject.Provider databaseAccessorProvider;

  private final javax.inject.Provider widgetSyncProvider;

  /**
   * Its value is passed on as a SyncController, the syncExecutor argument.
   */
  private final javax.inject.Provider syncExecutorProvider;

  /**
   * Its value is passed on as a SyncTaskFactory, the featureSync argument.
   */
  private final javax.inject.Provider featureSyncProvider;

  /**
   * Its value is passed on as a SessionDeletionHandler, the healhConnectMediator argument.
   */
  private final javax.inject.Provider healhConnectMediatorProvider;

  private final javax.inject.Provider executedSyncsContainerProvider;

  /**
   * The eleven providers must come in this order. Because all are raw Provider types, swapping two
   * still compiles, but the cast in get() then throws ClassCastException.
   */
  public TrainingSessionModule_ProvideTrainingSessionRepositoryFactory(
      javax.inject.Provider apiProvider, javax.inject.Provider daoProvider,
      javax.inject.Provider userProvider,
      javax.inject.Provider trainingSessionTargetRepositoryProvider,
      javax.inject.Provider syncPreferencesProvider,
      javax.inject.Provider databaseAccessorProvider,
      javax.inject.Provider widgetSyncProvider, javax.inject.Provider syncExecutorProvider,
      javax.inject.Provider featureSyncProvider,
      javax.inject.Provider healhConnectMediatorProvider,
      javax.inject.Provider executedSyncsContainerProvider) {
    // These are plain assignments, and no provider is invoked, so building the factory builds no
    // dependency.
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.userProvider = userProvider;
    this.trainingSessionTargetRepositoryProvider = trainingSessionTargetRepositoryProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.databaseAccessorProvider = databaseAccessorProvider;
    this.widgetSyncProvider = widgetSyncProvider;
    this.syncExecutorProvider = syncExecutorProvider;
    this.featureSyncProvider = featureSyncProvider;
    this.healhConnectMediatorProvider = healhConnectMediatorProvider;
    this.executedSyncsContainerProvider = executedSyncsContainerProvider;
  }

  @Override
  public TrainingSessionRepository get() {
    // Nothing is cached: each call queries all eleven providers again and returns the module's
    // result anew.
    return provideTrainingSessionRepository((TrainingSessionApi) apiProvider.get(), (TrainingSessionDao) daoProvider.get(), (CurrentUserProvider) userProvider.get(), (TrainingSessionTargetRepository) trainingSessionTargetRepositoryProvider.get(), (RemoteSyncRoomDataSource) syncPreferencesProvider.get(), (TrainingSessionDatabaseAccessor) databaseAccessorProvider.get(), (WidgetSync) widgetSyncProvider.get(), (SyncController) syncExecutorProvider.get(), (SyncTaskFactory) featureSyncProvider.get(), (SessionDeletionHandler) healhConnectMediatorProvider.get(), (ExecutedSyncsContainer) executedSyncsContainerProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionRepositoryFactory create(
      javax.inject.Provider apiProvider, javax.inject.Provider daoProvider,
      javax.inject.Provider userProvider,
      javax.inject.Provider trainingSessionTargetRepositoryProvider,
      javax.inject.Provider syncPreferencesProvider,
      javax.inject.Provider databaseAccessorProvider,
      javax.inject.Provider widgetSyncProvider, javax.inject.Provider syncExecutorProvider,
      javax.inject.Provider featureSyncProvider,
      javax.inject.Provider healhConnectMediatorProvider,
      javax.inject.Provider executedSyncsContainerProvider) {
    // Same as calling the constructor; the arguments are passed through unchanged.
    return new TrainingSessionModule_ProvideTrainingSessionRepositoryFactory(apiProvider, daoProvider, userProvider, trainingSessionTargetRepositoryProvider, syncPreferencesProvider, databaseAccessorProvider, widgetSyncProvider, syncExecutorProvider, featureSyncProvider, healhConnectMediatorProvider, executedSyncsContainerProvider);
  }

  /**
   * Static, so a caller that already holds the eleven values can get a repository without building
   * the factory or any provider.
   */
  public static TrainingSessionRepository provideTrainingSessionRepository(
      TrainingSessionApi api, TrainingSessionDao dao, CurrentUserProvider userProvider,
      TrainingSessionTargetRepository trainingSessionTargetRepository,
      RemoteSyncRoomDataSource syncPreferences,
      TrainingSessionDatabaseAccessor databaseAccessor, WidgetSync widgetSync,
      SyncController syncExecutor, SyncTaskFactory featureSync,
      SessionDeletionHandler healhConnectMediator, ExecutedSyncsContainer executedSyncsContainer) {
    // Goes through the module singleton, and its result passes through checkNotNullFromProvides before the cast.
    return (TrainingSessionRepository) Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionRepository(api, dao, userProvider, trainingSessionTargetRepository, syncPreferences, databaseAccessor, widgetSync, syncExecutor, featureSync, healhConnectMediator, executedSyncsContainer));
  }
}
