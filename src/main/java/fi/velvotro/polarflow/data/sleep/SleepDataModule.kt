/*
 * A Hilt module installed in the singleton component that wires the sleep data features:
 * sleep-wake, hypnogram and sleep score. Each feature is built the same way: a Retrofit API, a
 * device-side reader over DeviceFileStore, a repository, and a sync object that combines the API,
 * the shared SleepDao and the device reader. None of the methods carries a scope annotation, so
 * Dagger calls the method again for every injection request. Every object that needs a SleepDao
 * gets a new SleepRoomAccessor built by provideSleepDao.
 */
package fi.velvotro.polarflow.data.sleep

import app.repository.SessionDeletionHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramArabicaDev
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.sleep.room.SleepRoomAccessor
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreArabicaDev
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreStatusProvider
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreHistoryOperationExecutor
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeApi
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeArabicaDev
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeDev
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class SleepDataModule {

    /**
     * Retrofit.create builds the implementation from the annotations on the interface. The base
     * URL and the converters come from the injected Retrofit instance.
     */
    @Provides
    fun provideSleepWakeApi(retrofit: Retrofit): SleepWakeApi =
        retrofit.create(SleepWakeApi::class.java)

    /**
     * Binds the SleepWakeDev interface to SleepWakeArabicaDev, which works over DeviceFileStore.
     */
    @Provides
    fun provideSleepWakeDev(polarDevice: DeviceFileStore): SleepWakeDev =
        SleepWakeArabicaDev(polarDevice)

    @Provides
    fun provideSleepWakeRepository(api: SleepWakeApi, user: CurrentUserProvider): SleepWakeRepository =
        SleepWakeRepository(api, user)

    /**
     * The arguments are passed by position, so this order must match the SleepWakeSync
     * constructor.
     */
    @Provides
    fun provideSleepWakeSync(api: SleepWakeApi, dao: SleepDao, dev: SleepWakeDev, userProvider: CurrentUserProvider): SleepWakeSync =
        SleepWakeSync(api, dao, dev, userProvider)

    @Provides
    fun provideHypnogramApi(retrofit: Retrofit): HypnogramApi =
        retrofit.create(HypnogramApi::class.java)

    @Provides
    fun provideHypnogramDev(polarDevice: DeviceFileStore, analytics: Analytics): HypnogramDev =
        HypnogramArabicaDev(polarDevice, analytics)

    /**
     * Because this method is unscoped, HypnogramRepository and HypnogramSync each get their own
     * new HypnogramStatusProvider.
     */
    @Provides
    fun provideHypnogramStatusProvider(): HypnogramStatusProvider = HypnogramStatusProvider()

    /**
     * The SessionDeletionHandler arrives under the parameter name healthConnectMediator and is
     * passed last by position.
     */
    @Provides
    fun provideHypnogramRepository(
        api: HypnogramApi, dao: SleepDao, user: CurrentUserProvider,
        statusProvider: HypnogramStatusProvider,
        userPhysicalInformationRepository: UserPhysicalInformationRepository,
        remoteSyncManager: RemoteSyncManager,
        healthConnectMediator: SessionDeletionHandler
    ): HypnogramRepository = HypnogramRepository(
        api, dao, user, statusProvider, userPhysicalInformationRepository, remoteSyncManager, healthConnectMediator
    )

    /**
     * Wraps the HypnogramRepository instance that this module provides for that request.
     */
    @Provides
    fun provideHypnogramRepositoryCoroutineJavaAdapter(
        repository: HypnogramRepository
    ): HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter =
        HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter(repository)

    /**
     * The constructor order differs from the parameter order: userProvider goes in fourth, before
     * statusProvider, and deviceDao goes last. Any reordering has to follow the constructor.
     */
    @Provides
    fun provideHypnogramSync(
        api: HypnogramApi, dao: SleepDao, dev: HypnogramDev, statusProvider: HypnogramStatusProvider,
        userPhysicalInformationRepository: UserPhysicalInformationRepository,
        dataSynchronizerFactory: DataSynchronizer.Factory,
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao
    ): HypnogramSync = HypnogramSync(
        api, dao, dev, userProvider, statusProvider,
        userPhysicalInformationRepository, dataSynchronizerFactory, deviceDao
    )

    @Provides
    fun provideSleepScoreApi(retrofit: Retrofit): SleepScoreApi = retrofit.create(SleepScoreApi::class.java)

    /**
     * Binds SleepScoreDev to SleepScoreArabicaDev over the same DeviceFileStore type that the
     * other device readers use.
     */
    @Provides
    fun provideSleepScoreDev(polarDevice: DeviceFileStore): SleepScoreDev = SleepScoreArabicaDev(polarDevice)

    @Provides
    fun provideSleepScoreStatusProvider(): SleepScoreStatusProvider = SleepScoreStatusProvider()

    /**
     * The parameters arrive as (api, dao, dev) but are passed as (api, dev, dao), in the order the
     * executor's constructor expects.
     */
    @Provides
    fun provideSleepScoreHistoryOperationExecutor(
        api: SleepScoreApi,
        dao: SleepDao,
        dev: SleepScoreDev,
        currentUserProvider: CurrentUserProvider
    ): SleepScoreHistoryOperationExecutor =
        SleepScoreHistoryOperationExecutor(api, dev, dao, currentUserProvider)

    /**
     * This repository takes only the DAO and a status provider, with no API or device access.
     */
    @Provides
    fun provideSleepScoreRepository(
        dao: SleepDao,
        statusProvider: SleepScoreStatusProvider
    ): SleepScoreRepository = SleepScoreRepository(dao, statusProvider)

    @Provides
    fun provideSleepScoreRepositoryCoroutineJavaAdapter(
        repository: SleepScoreRepository
    ): SleepScoreRepositoryCoroutineJavaAdapter =
        SleepScoreRepositoryCoroutineJavaAdapter(repository)

    /**
     * The sync receives the history executor built above, along with a separate SleepDao and
     * SleepScoreDev instance of its own, since the methods are unscoped.
     */
    @Provides
    fun provideSleepScoreSync(
        api: SleepScoreApi, dao: SleepDao, dev: SleepScoreDev,
        currentUserProvider: CurrentUserProvider,
        statusProvider: SleepScoreStatusProvider,
        dataSynchronizerFactory: DataSynchronizer.Factory,
        executor: SleepScoreHistoryOperationExecutor,
        deviceDao: DeviceDao
    ): SleepScoreSync = SleepScoreSync(
        api, dao, dev,
        currentUserProvider,
        statusProvider,
        dataSynchronizerFactory, executor, deviceDao
    )

    /**
     * Binds SleepDao to SleepRoomAccessor, which combines the Room DAO with the current user and
     * the user's devices. It is the only SleepDao source for every consumer in this module.
     */
    @Provides
    fun provideSleepDao(
        roomDao: SleepRoomDao,
        userProvider: CurrentUserProvider,
        devicesProvider: UserDevicesProvider
    ): SleepDao =
        SleepRoomAccessor(roomDao, userProvider, devicesProvider)
}
