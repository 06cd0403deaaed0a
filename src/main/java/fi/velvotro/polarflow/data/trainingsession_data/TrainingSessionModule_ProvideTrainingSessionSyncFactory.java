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

import q5.d_2;
import q5.e_2;

import widget.WidgetSync;

/**
 * Factory for TrainingSessionSync with fifteen positional dependencies. As in the repository
 * factory, field names follow the module parameters, not the types.
 * linkShareRepositoryMediatorProvider yields a LinkStatusRepository, syncPreferencesProvider a
 * RemoteSyncRoomDataSource, featureSyncProvider a SyncTaskFactory, and syncExecutorProvider a
 * SyncController.
 */
public final class TrainingSessionModule_ProvideTrainingSessionSyncFactory implements e_2 {
  private final n8.a_2 apiProvider;

  private final n8.a_2 daoProvider;

  /**
   * devProvider must yield a TrainingSessionDev, such as the one built by the TrainingSessionDev
   * factory.
   */
  private final n8.a_2 devProvider;

  private final n8.a_2 userProvider;

  private final n8.a_2 syncPreferencesProvider;

  private final n8.a_2 databaseAccessorProvider;

  private final n8.a_2 cardioLoadSyncProvider;

  private final n8.a_2 linkShareRepositoryMediatorProvider;

  private final n8.a_2 featureSyncProvider;

  private final n8.a_2 sportRepositoryProvider;

  private final n8.a_2 deviceDaoProvider;

  private final n8.a_2 dataSynchronizerFactoryProvider;

  private final n8.a_2 widgetSyncProvider;

  private final n8.a_2 syncExecutorProvider;

  private final n8.a_2 newTrainingSessionNotificationManagerProvider;

  /**
   * The constructor, create, get and provideTrainingSessionSync all share one argument order, so a
   * dependency added or reordered in one must change in all four.
   */
  public TrainingSessionModule_ProvideTrainingSessionSyncFactory(
      n8.a_2 apiProvider, n8.a_2 daoProvider,
      n8.a_2 devProvider, n8.a_2 userProvider,
      n8.a_2 syncPreferencesProvider,
      n8.a_2 databaseAccessorProvider,
      n8.a_2 cardioLoadSyncProvider,
      n8.a_2 linkShareRepositoryMediatorProvider,
      n8.a_2 featureSyncProvider, n8.a_2 sportRepositoryProvider,
      n8.a_2 deviceDaoProvider,
      n8.a_2 dataSynchronizerFactoryProvider,
      n8.a_2 widgetSyncProvider, n8.a_2 syncExecutorProvider,
      n8.a_2 newTrainingSessionNotificationManagerProvider) {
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
    // DataSynchronizer.DataSynchronizerFactory type.
    return provideTrainingSessionSync((TrainingSessionApi) apiProvider.get(), (TrainingSessionDao) daoProvider.get(), (TrainingSessionDev) devProvider.get(), (CurrentUserProvider) userProvider.get(), (RemoteSyncRoomDataSource) syncPreferencesProvider.get(), (TrainingSessionDatabaseAccessor) databaseAccessorProvider.get(), (CardioLoadSync) cardioLoadSyncProvider.get(), (LinkStatusRepository) linkShareRepositoryMediatorProvider.get(), (SyncTaskFactory) featureSyncProvider.get(), (SportRepository) sportRepositoryProvider.get(), (DeviceDao) deviceDaoProvider.get(), (DataSynchronizer.DataSynchronizerFactory) dataSynchronizerFactoryProvider.get(), (WidgetSync) widgetSyncProvider.get(), (SyncController) syncExecutorProvider.get(), (NewTrainingSessionNotificationManager) newTrainingSessionNotificationManagerProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionSyncFactory create(
      n8.a_2 apiProvider, n8.a_2 daoProvider,
      n8.a_2 devProvider, n8.a_2 userProvider,
      n8.a_2 syncPreferencesProvider,
      n8.a_2 databaseAccessorProvider,
      n8.a_2 cardioLoadSyncProvider,
      n8.a_2 linkShareRepositoryMediatorProvider,
      n8.a_2 featureSyncProvider, n8.a_2 sportRepositoryProvider,
      n8.a_2 deviceDaoProvider,
      n8.a_2 dataSynchronizerFactoryProvider,
      n8.a_2 widgetSyncProvider, n8.a_2 syncExecutorProvider,
      n8.a_2 newTrainingSessionNotificationManagerProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionSyncFactory(apiProvider, daoProvider, devProvider, userProvider, syncPreferencesProvider, databaseAccessorProvider, cardioLoadSyncProvider, linkShareRepositoryMediatorProvider, featureSyncProvider, sportRepositoryProvider, deviceDaoProvider, dataSynchronizerFactoryProvider, widgetSyncProvider, syncExecutorProvider, newTrainingSessionNotificationManagerProvider);
  }

  public static TrainingSessionSync provideTrainingSessionSync(TrainingSessionApi api,
      TrainingSessionDao dao, TrainingSessionDev dev, CurrentUserProvider userProvider,
      RemoteSyncRoomDataSource syncPreferences, TrainingSessionDatabaseAccessor databaseAccessor,
      CardioLoadSync cardioLoadSync, LinkStatusRepository linkShareRepositoryMediator,
      SyncTaskFactory featureSync, SportRepository sportRepository, DeviceDao deviceDao,
      DataSynchronizer.DataSynchronizerFactory dataSynchronizerFactory, WidgetSync widgetSync,
      SyncController syncExecutor,
      NewTrainingSessionNotificationManager newTrainingSessionNotificationManager) {
    // The module's result passes through d_2.c before it is cast to the declared return type.
    return (TrainingSessionSync) d_2.c(TrainingSessionModule.INSTANCE.provideTrainingSessionSync(api, dao, dev, userProvider, syncPreferences, databaseAccessor, cardioLoadSync, linkShareRepositoryMediator, featureSync, sportRepository, deviceDao, dataSynchronizerFactory, widgetSync, syncExecutor, newTrainingSessionNotificationManager));
  }
}
