/*
 * Builds a SleepScoreSync from eight collaborators: the sleep-score API, SleepDao, SleepScoreDev,
 * CurrentUserProvider, SleepScoreStatusProvider, a DataSynchronizer.Factory, the history operation
 * executor and a DeviceDao. It passes them to SleepDataModule.provideSleepScoreSync. It has the
 * widest dependency set in this module, since it draws on the outputs of several sibling factories
 * here (API, dev, dao, status provider, executor) plus core sync and device storage. get()
 * resolves all eight per call, and the static method null-checks the module result.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreStatusProvider;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreHistoryOperationExecutor;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepScoreSyncFactory implements Factory<SleepScoreSync> {
  private final SleepDataModule module;

  private final Provider<SleepScoreApi> apiProvider;

  private final Provider<SleepDao> daoProvider;

  private final Provider<SleepScoreDev> devProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  private final Provider<SleepScoreStatusProvider> statusProvider;

  /**
   * Supplies a DataSynchronizer.Factory, a factory object in its own right rather than a finished
   * synchronizer, which the module method receives as is.
   */
  private final Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider;

  /**
   * SleepScoreHistoryOperationExecutor comes from its own module provider, so building
   * SleepScoreSync also resolves that executor's four dependencies.
   */
  private final Provider<SleepScoreHistoryOperationExecutor> executorProvider;

  /**
   * DeviceDao is the one input from the device data package rather than the sleep or core
   * packages.
   */
  private final Provider<DeviceDao> deviceDaoProvider;

  /**
   * The constructor only stores the nine references. The order of the eight Provider parameters is
   * the order that create() and get() rely on.
   */
  public SleepDataModule_ProvideSleepScoreSyncFactory(SleepDataModule module,
      Provider<SleepScoreApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepScoreDev> devProvider, Provider<CurrentUserProvider> currentUserProvider,
      Provider<SleepScoreStatusProvider> statusProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider,
      Provider<SleepScoreHistoryOperationExecutor> executorProvider,
      Provider<DeviceDao> deviceDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.currentUserProvider = currentUserProvider;
    this.statusProvider = statusProvider;
    this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
    this.executorProvider = executorProvider;
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public SleepScoreSync get() {
    // All eight providers are resolved eagerly in argument order before the module method runs.
    // With transitive bindings such as the executor, one get() can trigger several further
    // provider calls.
    return provideSleepScoreSync(module, apiProvider.get(), daoProvider.get(), devProvider.get(), currentUserProvider.get(), statusProvider.get(), dataSynchronizerFactoryProvider.get(), executorProvider.get(), deviceDaoProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreSyncFactory create(SleepDataModule module,
      Provider<SleepScoreApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<SleepScoreDev> devProvider, Provider<CurrentUserProvider> currentUserProvider,
      Provider<SleepScoreStatusProvider> statusProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider,
      Provider<SleepScoreHistoryOperationExecutor> executorProvider,
      Provider<DeviceDao> deviceDaoProvider) {
    return new SleepDataModule_ProvideSleepScoreSyncFactory(module, apiProvider, daoProvider, devProvider, currentUserProvider, statusProvider, dataSynchronizerFactoryProvider, executorProvider, deviceDaoProvider);
  }

  public static SleepScoreSync provideSleepScoreSync(SleepDataModule module, SleepScoreApi api,
      SleepDao dao, SleepScoreDev dev, CurrentUserProvider currentUserProvider,
      SleepScoreStatusProvider statusProvider, DataSynchronizer.Factory dataSynchronizerFactory,
      SleepScoreHistoryOperationExecutor executor, DeviceDao deviceDao) {
    // Argument order must match provideSleepScoreSync's parameters exactly. Swapping two
    // same-typed arguments would not be caught, though all eight types here differ, so the
    // compiler catches any reordering.
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreSync(api, dao, dev, currentUserProvider, statusProvider, dataSynchronizerFactory, executor, deviceDao));
  }
}
