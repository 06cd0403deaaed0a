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

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Assembles HypnogramSync from eight dependencies, including both the device and remote API sides.
 */
public final class SleepDataModule_ProvideHypnogramSyncFactory implements e_2<HypnogramSync> {
  private final SleepDataModule module;

  private final a_2<HypnogramApi> apiProvider;

  private final a_2<SleepDao> daoProvider;

  private final a_2<HypnogramDev> devProvider;

  private final a_2<HypnogramStatusProvider> statusProvider;

  private final a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider;

  private final a_2<DataSynchronizer.DataSynchronizerFactory> dataSynchronizerFactoryProvider;

  private final a_2<CurrentUserProvider> userProvider;

  private final a_2<DeviceDao> deviceDaoProvider;

  public SleepDataModule_ProvideHypnogramSyncFactory(SleepDataModule module,
      a_2<HypnogramApi> apiProvider, a_2<SleepDao> daoProvider,
      a_2<HypnogramDev> devProvider, a_2<HypnogramStatusProvider> statusProvider,
      a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      a_2<DataSynchronizer.DataSynchronizerFactory> dataSynchronizerFactoryProvider,
      a_2<CurrentUserProvider> userProvider, a_2<DeviceDao> deviceDaoProvider) {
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
    // Every provider is resolved on each call. The order of parameters must match
    // provideHypnogramSync and the module method.
    return provideHypnogramSync(module, apiProvider.get(), daoProvider.get(), devProvider.get(), statusProvider.get(), userPhysicalInformationRepositoryProvider.get(), dataSynchronizerFactoryProvider.get(), userProvider.get(), deviceDaoProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramSyncFactory create(SleepDataModule module,
      a_2<HypnogramApi> apiProvider, a_2<SleepDao> daoProvider,
      a_2<HypnogramDev> devProvider, a_2<HypnogramStatusProvider> statusProvider,
      a_2<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider,
      a_2<DataSynchronizer.DataSynchronizerFactory> dataSynchronizerFactoryProvider,
      a_2<CurrentUserProvider> userProvider, a_2<DeviceDao> deviceDaoProvider) {
    return new SleepDataModule_ProvideHypnogramSyncFactory(module, apiProvider, daoProvider, devProvider, statusProvider, userPhysicalInformationRepositoryProvider, dataSynchronizerFactoryProvider, userProvider, deviceDaoProvider);
  }

  /**
   * Static path for callers with resolved instances. The result is wrapped by d_2.c.
   */
  public static HypnogramSync provideHypnogramSync(SleepDataModule instance, HypnogramApi api,
      SleepDao dao, HypnogramDev dev, HypnogramStatusProvider status,
      UserPhysicalInformationRepository userPhysicalInformationRepository,
      DataSynchronizer.DataSynchronizerFactory dataSynchronizerFactory, CurrentUserProvider user,
      DeviceDao deviceDao) {
    return d_2.c(instance.provideHypnogramSync(api, dao, dev, status, userPhysicalInformationRepository, dataSynchronizerFactory, user, deviceDao));
  }
}
