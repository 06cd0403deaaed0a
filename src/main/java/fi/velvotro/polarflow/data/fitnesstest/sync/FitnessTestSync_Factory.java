/*
 * Builds FitnessTestSync objects for dependency injection from eight providers: FitnessTestApi,
 * FitnessTestDao, FitnessTestDatabaseAccessor, DeviceDao, FitnessTestDev, CurrentUserProvider,
 * RemoteSyncRoomDataSource and a DataSynchronizer factory. The constructor and create() only store
 * the providers, so nothing is resolved until get(). Each get() pulls one value from every
 * provider and passes them to newInstance. newInstance calls the FitnessTestSync constructor, so
 * each get() returns a new FitnessTestSync.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource;
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDev;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class FitnessTestSync_Factory implements Factory<FitnessTestSync> {
  private final Provider<FitnessTestApi> apiProvider;

  private final Provider<FitnessTestDao> daoProvider;

  private final Provider<FitnessTestDatabaseAccessor> databaseAccessorProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<FitnessTestDev> devProvider;

  /**
   * Provides the CurrentUserProvider value, which becomes the userProvider constructor argument.
   */
  private final Provider<CurrentUserProvider> userProvider;

  /**
   * Named for sync preferences but typed RemoteSyncRoomDataSource; its value becomes the
   * syncPreferences constructor argument.
   */
  private final Provider<RemoteSyncRoomDataSource> syncPreferencesProvider;

  /**
   * Yields a DataSynchronizer.Factory, not a synchronizer, so FitnessTestSync receives the means
   * to create synchronizers itself.
   */
  private final Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider;

  public FitnessTestSync_Factory(Provider<FitnessTestApi> apiProvider,
      Provider<FitnessTestDao> daoProvider,
      Provider<FitnessTestDatabaseAccessor> databaseAccessorProvider,
      Provider<DeviceDao> deviceDaoProvider, Provider<FitnessTestDev> devProvider,
      Provider<CurrentUserProvider> userProvider,
      Provider<RemoteSyncRoomDataSource> syncPreferencesProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.databaseAccessorProvider = databaseAccessorProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.devProvider = devProvider;
    this.userProvider = userProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
  }

  @Override
  public FitnessTestSync get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one of them throws, the later providers are not asked and no FitnessTestSync is built.
    return newInstance(apiProvider.get(), daoProvider.get(), databaseAccessorProvider.get(), deviceDaoProvider.get(), devProvider.get(), userProvider.get(), syncPreferencesProvider.get(), dataSynchronizerFactoryProvider.get());
  }

  /**
   * Creating the factory resolves nothing, so a provider that cannot supply its value fails only
   * when get() is called.
   */
  public static FitnessTestSync_Factory create(Provider<FitnessTestApi> apiProvider,
      Provider<FitnessTestDao> daoProvider,
      Provider<FitnessTestDatabaseAccessor> databaseAccessorProvider,
      Provider<DeviceDao> deviceDaoProvider, Provider<FitnessTestDev> devProvider,
      Provider<CurrentUserProvider> userProvider,
      Provider<RemoteSyncRoomDataSource> syncPreferencesProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider) {
    return new FitnessTestSync_Factory(apiProvider, daoProvider, databaseAccessorProvider, deviceDaoProvider, devProvider, userProvider, syncPreferencesProvider, dataSynchronizerFactoryProvider);
  }

  /**
   * Static entry for callers that already hold every dependency; it skips the providers and passes
   * the eight arguments straight to the constructor in the same order.
   */
  public static FitnessTestSync newInstance(FitnessTestApi api, FitnessTestDao dao,
      FitnessTestDatabaseAccessor databaseAccessor, DeviceDao deviceDao, FitnessTestDev dev,
      CurrentUserProvider userProvider, RemoteSyncRoomDataSource syncPreferences,
      DataSynchronizer.Factory dataSynchronizerFactory) {
    return new FitnessTestSync(api, dao, databaseAccessor, deviceDao, dev, userProvider, syncPreferences, dataSynchronizerFactory);
  }
}
