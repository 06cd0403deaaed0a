/*
 * Supplies a TrainingSessionSync for dependency injection. The constructor stores fifteen raw
 * providers. get() reads each one, casts it to the matching parameter type and calls the static
 * provideTrainingSessionSync. That method forwards all fifteen values to the TrainingSessionModule
 * singleton and returns its result once checkNotNullFromProvides has passed it. Among the inputs
 * is a TrainingSessionDev, the type the dev factory in this package builds from a DeviceFileStore,
 * so each get() also asks devProvider for one.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource;
import fi.velvotro.polarflow.core.sync.SyncController;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.notifications.NewTrainingSessionNotificationManager;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import app.repository.LinkStatusRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import widget.WidgetSync;

public final class TrainingSessionModule_ProvideTrainingSessionSyncFactory implements Factory {
  /**
   * Every provider field is read exactly once per get(), left to right in the parameter order of
   * provideTrainingSessionSync.
   */
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider daoProvider;

  /**
   * Cast to TrainingSessionDev, the same type
   * TrainingSessionModule_ProvideTrainingSessionDevFactory supplies.
   */
  private final javax.inject.Provider devProvider;

  private final javax.inject.Provider userProvider;

  /**
   * Its value is passed on as a RemoteSyncRoomDataSource, the syncPreferences argument.
   */
  private final javax.inject.Provider syncPreferencesProvider;

  private final javax.inject.Provider databaseAccessorProvider;

  private final javax.inject.Provider cardioLoadSyncProvider;

  /**
   * Its value is passed on as a LinkStatusRepository, the linkShareRepositoryMediator argument.
   */
  private final javax.inject.Provider linkShareRepositoryMediatorProvider;

  /**
   * Its value is passed on as a SyncTaskFactory, the featureSync argument.
   */
  private final javax.inject.Provider featureSyncProvider;

  private final javax.inject.Provider sportRepositoryProvider;

  /**
   * Cast to DeviceDao, a separate type from the TrainingSessionDao read through daoProvider.
   */
  private final javax.inject.Provider deviceDaoProvider;

  private final javax.inject.Provider dataSynchronizerFactoryProvider;

  /**
   * Cast to WidgetSync. The repository factory in this package also takes a WidgetSync and a
   * SyncController, so both factories share these input types.
   */
  private final javax.inject.Provider widgetSyncProvider;

  /**
   * Its value is passed on as a SyncController, the syncExecutor argument.
   */
  private final javax.inject.Provider syncExecutorProvider;

  private final javax.inject.Provider newTrainingSessionNotificationManagerProvider;

  /**
   * Fifteen providers in a fixed order that create, get() and provideTrainingSessionSync all
   * repeat. A mismatch between a provider's value and its cast shows up only as a
   * ClassCastException in get().
   */
  public TrainingSessionModule_ProvideTrainingSessionSyncFactory(
      javax.inject.Provider apiProvider, javax.inject.Provider daoProvider,
      javax.inject.Provider devProvider, javax.inject.Provider userProvider,
      javax.inject.Provider syncPreferencesProvider,
      javax.inject.Provider databaseAccessorProvider,
      javax.inject.Provider cardioLoadSyncProvider,
      javax.inject.Provider linkShareRepositoryMediatorProvider,
      javax.inject.Provider featureSyncProvider, javax.inject.Provider sportRepositoryProvider,
      javax.inject.Provider deviceDaoProvider,
      javax.inject.Provider dataSynchronizerFactoryProvider,
      javax.inject.Provider widgetSyncProvider, javax.inject.Provider syncExecutorProvider,
      javax.inject.Provider newTrainingSessionNotificationManagerProvider) {
    // These are plain assignments, and no provider is invoked, so constructing the factory never
    // triggers building a dependency.
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.userProvider = userProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.databaseAccessorProvider = databaseAccessorProvider;
    this.cardioLoadSyncProvider = cardioLoadSyncProvider;
    this.linkShareRepositoryMediatorProvider = linkShareRepositoryMediatorProvider;
    this.featureSyncProvider = featureSyncProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
    this.widgetSyncProvider = widgetSyncProvider;
    this.syncExecutorProvider = syncExecutorProvider;
    this.newTrainingSessionNotificationManagerProvider = newTrainingSessionNotificationManagerProvider;
  }

  @Override
  public TrainingSessionSync get() {
    // All fifteen providers are queried on each call, and the casts check their types only at
    // runtime. dataSynchronizerFactoryProvider must yield the nested
    // DataSynchronizer.Factory type.
    return provideTrainingSessionSync((TrainingSessionApi) apiProvider.get(), (TrainingSessionDao) daoProvider.get(), (TrainingSessionDev) devProvider.get(), (CurrentUserProvider) userProvider.get(), (RemoteSyncRoomDataSource) syncPreferencesProvider.get(), (TrainingSessionDatabaseAccessor) databaseAccessorProvider.get(), (CardioLoadSync) cardioLoadSyncProvider.get(), (LinkStatusRepository) linkShareRepositoryMediatorProvider.get(), (SyncTaskFactory) featureSyncProvider.get(), (SportRepository) sportRepositoryProvider.get(), (DeviceDao) deviceDaoProvider.get(), (DataSynchronizer.Factory) dataSynchronizerFactoryProvider.get(), (WidgetSync) widgetSyncProvider.get(), (SyncController) syncExecutorProvider.get(), (NewTrainingSessionNotificationManager) newTrainingSessionNotificationManagerProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the same argument order.
   */
  public static TrainingSessionModule_ProvideTrainingSessionSyncFactory create(
      javax.inject.Provider apiProvider, javax.inject.Provider daoProvider,
      javax.inject.Provider devProvider, javax.inject.Provider userProvider,
      javax.inject.Provider syncPreferencesProvider,
      javax.inject.Provider databaseAccessorProvider,
      javax.inject.Provider cardioLoadSyncProvider,
      javax.inject.Provider linkShareRepositoryMediatorProvider,
      javax.inject.Provider featureSyncProvider, javax.inject.Provider sportRepositoryProvider,
      javax.inject.Provider deviceDaoProvider,
      javax.inject.Provider dataSynchronizerFactoryProvider,
      javax.inject.Provider widgetSyncProvider, javax.inject.Provider syncExecutorProvider,
      javax.inject.Provider newTrainingSessionNotificationManagerProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionSyncFactory(apiProvider, daoProvider, devProvider, userProvider, syncPreferencesProvider, databaseAccessorProvider, cardioLoadSyncProvider, linkShareRepositoryMediatorProvider, featureSyncProvider, sportRepositoryProvider, deviceDaoProvider, dataSynchronizerFactoryProvider, widgetSyncProvider, syncExecutorProvider, newTrainingSessionNotificationManagerProvider);
  }

  /**
   * Static, so a caller that already holds all fifteen values can get a sync without a factory
   * instance or any provider.
   */
  public static TrainingSessionSync provideTrainingSessionSync(TrainingSessionApi api,
      TrainingSessionDao dao, TrainingSessionDev dev, CurrentUserProvider userProvider,
      RemoteSyncRoomDataSource syncPreferences, TrainingSessionDatabaseAccessor databaseAccessor,
      CardioLoadSync cardioLoadSync, LinkStatusRepository linkShareRepositoryMediator,
      SyncTaskFactory featureSync, SportRepository sportRepository, DeviceDao deviceDao,
      DataSynchronizer.Factory dataSynchronizerFactory, WidgetSync widgetSync,
      SyncController syncExecutor,
      NewTrainingSessionNotificationManager newTrainingSessionNotificationManager) {
    // The module's result passes through checkNotNullFromProvides before it is cast to the declared return type.
    return (TrainingSessionSync) Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionSync(api, dao, dev, userProvider, syncPreferences, databaseAccessor, cardioLoadSync, linkShareRepositoryMediator, featureSync, sportRepository, deviceDao, dataSynchronizerFactory, widgetSync, syncExecutor, newTrainingSessionNotificationManager));
  }
}
