/*
 * Dagger factory that builds a HypnogramSync from eight dependencies. These are the hypnogram API,
 * sleep DAO, HypnogramDev, status provider, user physical information, a DataSynchronizer.Factory,
 * the current user and the device DAO. It stores providers at construction and resolves them only
 * when get() runs. The results are forwarded positionally to the held SleepDataModule, and a null
 * result is rejected.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider;
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync;
import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepDataModule_ProvideHypnogramSyncFactory implements Factory<HypnogramSync> {
  /**
   * Held module whose provideHypnogramSync builds the result; both get() and the static path call
   * it.
   */
  private final SleepDataModule module;

  private final Provider<HypnogramApi> apiProvider;

  private final Provider<SleepDao> daoProvider;

  /**
   * Supplies the HypnogramDev passed as the third module argument.
   */
  private final Provider<HypnogramDev> devProvider;

  private final Provider<HypnogramStatusProvider> statusProvider;

  private final Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider;

  /**
   * Supplies a DataSynchronizer.Factory rather than a synchronizer, so the module receives the
   * factory object itself.
   */
  private final Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider;

  private final Provider<CurrentUserProvider> userProvider;

  /**
   * Supplies the device DAO, the last module argument.
   */
  private final Provider<DeviceDao> deviceDaoProvider;

  public SleepDataModule_ProvideHypnogramSyncFactory(SleepDataModule module,
      Provider<HypnogramApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<HypnogramDev> devProvider, Provider<HypnogramStatusProvider> statusProvider,
      Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider,
      Provider<CurrentUserProvider> userProvider, Provider<DeviceDao> deviceDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.statusProvider = statusProvider;
    this.userPhysicalInformationRepositoryProvider = userPhysicalInformationRepositoryProvider;
    this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
    this.userProvider = userProvider;
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public HypnogramSync get() {
    // Each get() resolves all eight providers in field order before calling the module;
    // userProvider feeds the seventh argument and deviceDaoProvider the eighth, matching the
    // module's parameter list.
    return provideHypnogramSync(module, apiProvider.get(), daoProvider.get(), devProvider.get(), statusProvider.get(), userPhysicalInformationRepositoryProvider.get(), dataSynchronizerFactoryProvider.get(), userProvider.get(), deviceDaoProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramSyncFactory create(SleepDataModule module,
      Provider<HypnogramApi> apiProvider, Provider<SleepDao> daoProvider,
      Provider<HypnogramDev> devProvider, Provider<HypnogramStatusProvider> statusProvider,
      Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider,
      Provider<CurrentUserProvider> userProvider, Provider<DeviceDao> deviceDaoProvider) {
    // Stores the providers only; nothing is resolved until get().
    return new SleepDataModule_ProvideHypnogramSyncFactory(module, apiProvider, daoProvider, devProvider, statusProvider, userPhysicalInformationRepositoryProvider, dataSynchronizerFactoryProvider, userProvider, deviceDaoProvider);
  }

  /**
   * Static path for callers with resolved instances. The result is wrapped by checkNotNullFromProvides.
   */
  public static HypnogramSync provideHypnogramSync(SleepDataModule instance, HypnogramApi api,
      SleepDao dao, HypnogramDev dev, HypnogramStatusProvider status,
      UserPhysicalInformationRepository userPhysicalInformationRepository,
      DataSynchronizer.Factory dataSynchronizerFactory, CurrentUserProvider user,
      DeviceDao deviceDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramSync(api, dao, dev, status, userPhysicalInformationRepository, dataSynchronizerFactory, user, deviceDao));
  }
}
