/*
 * Wires data-layer objects together by hand. Each function receives collaborators built elsewhere
 * and returns a newly constructed repository, sync, executor, adapter or provider, with no
 * caching, so the caller decides scope and sharing. Some outputs feed other functions here, which
 * fixes a build order: a status provider comes before the repository and sync that take it, and a
 * history executor before its sync. A repository comes before its coroutine Java adapter, and the
 * single My Day providers come before provideMyDayData gathers them into one ProviderList. Many
 * functions take CurrentUserProvider and DeviceDao, and whether they all see one instance depends
 * entirely on the caller.
 */
package app.di

import android.content.Context

import com.google.gson.Gson

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils
import fi.velvotro.polarflow.activity.main.myday.ProviderList
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.DeviceInformationMyDayProvider
import fi.velvotro.polarflow.core.location.FusedLocationProvider
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.alertness.AlertnessRepository
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository
import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.data.awards.AwardDev
import fi.velvotro.polarflow.data.awards.AwardRepository
import fi.velvotro.polarflow.data.awards.sync.AwardSync
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoveryExecutor
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoverySync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDev
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetrySync
import fi.velvotro.polarflow.data.ecg.EcgRepository
import fi.velvotro.polarflow.data.errorlog.ErrorLogApi
import fi.velvotro.polarflow.data.errorlog.ErrorLogRepository
import fi.velvotro.polarflow.data.favourite.FavouriteDao
import fi.velvotro.polarflow.data.favourite.FavouriteDev
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.favourite.FavouriteStatusProvider
import fi.velvotro.polarflow.data.favourite.FavouriteSync
import fi.velvotro.polarflow.data.favourite.FavouriteSyncCoroutineJavaAdapter
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.gps.AssistedGpsApi
import fi.velvotro.polarflow.data.gps.AssistedGpsDev
import fi.velvotro.polarflow.data.gps.AssistedGpsSync
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingMyDayProvider
import fi.velvotro.polarflow.data.jumptest.JumpTestApi
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter
import fi.velvotro.polarflow.data.jumptest.JumpTestDao
import fi.velvotro.polarflow.data.jumptest.JumpTestDev
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository
import fi.velvotro.polarflow.data.jumptest.JumpTestStatusProvider
import fi.velvotro.polarflow.data.jumptest.JumpTestSync
import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev
import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadHistoryOperationExecutor
import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadSync
import fi.velvotro.polarflow.data.myday.FitnessTestMyDayDataProvider
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingDao
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingRepository
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository
import fi.velvotro.polarflow.data.myday.SleepMyDayDataProvider
import fi.velvotro.polarflow.data.myday.TrainingSessionMyDayDataProvider
import fi.velvotro.polarflow.data.myday.TrainingSessionTargetMyDayDataProvider
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsDao
import fi.velvotro.polarflow.data.myday_data.MyDayDataProvider
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeHistoryOperationExecutor
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeSync
import fi.velvotro.polarflow.data.nps.NpsScoreApi
import fi.velvotro.polarflow.data.nps.NpsScoreRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDev
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestStatusProvider
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesApi
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesHistoryOperationExecutor
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesSync
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestApi
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDev
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestRepository
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureRepository
import fi.velvotro.polarflow.data.spo2.Spo2Repository
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesApi
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao
import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesApiAccessor
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesDaoAccessor
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesdeviceaccessor
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.data.update.UpdateManager
import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask
import fi.velvotro.polarflow.data.update.task.EmptyUsersCleanStartUpTask
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.data.weatherforecast.WeatherApi
import fi.velvotro.polarflow.data.weatherforecast.WeatherDev
import fi.velvotro.polarflow.data.weatherforecast.WeatherForecastSync
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao
import fi.velvotro.polarflow.util.UserDataHolder
import fi.velvotro.polarmathsmart.fitnesstest.FitnessTestCalculatorAndroidImpl
import network.NetworkConnectionStatusProvider
import preferences.SyncPreferences
import widget.WidgetSync
import app.widget.WidgetSyncImpl

/**
 * A stateless singleton with no fields, so calling any function twice yields two independent
 * objects rather than one shared object.
 */
object DataModule {

    /**
     * The settings DAO and the feature status provider are passed through unchanged. This
     * repository is the only object built here that receives a FeatureStatusProvider.
     */
    fun provideMyDaySettingsRepository(
        dao: MyDaySettingsDao,
        featureStatusProvider: FeatureStatusProvider
    ): MyDaySettingsRepository {
        return MyDaySettingsRepository(dao, featureStatusProvider)
    }

    /**
     * The recovery times, muscle load and daily training load executors get a DeviceDao. This
     * executor instead gets the nightly recharge DAO itself, passed positionally as api, dev, dao,
     * user.
     */
    fun provideNightlyRechargeHistoryOperationExecutor(
        api: NightlyRechargeApi,
        dev: NightlyRechargeDev,
        dao: NightlyRechargeDao,
        currentUserProvider: CurrentUserProvider
    ): NightlyRechargeHistoryOperationExecutor {
        return NightlyRechargeHistoryOperationExecutor(
            api,
            dev,
            dao, currentUserProvider
        )
    }

    /**
     * provideNightlyRechargeStatusProvider returns a new object on every call. The repository and
     * provideNightlyRechargeSync therefore share status state only if the caller hands the same
     * instance to both.
     */
    fun provideNightlyRechargeRepository(
        dao: NightlyRechargeDao,
        statusProvider: NightlyRechargeStatusProvider
    ): NightlyRechargeRepository {
        return NightlyRechargeRepository(dao, statusProvider)
    }

    /**
     * Needs the repository from provideNightlyRechargeRepository to exist first. The adapter takes
     * nothing but that repository, so the DAO and status provider reach it only through the
     * repository.
     */
    fun provideNightlyRechargeRepositoryCoroutineJavaAdapter(repository: NightlyRechargeRepository): NightlyRechargeRepositoryCoroutineJavaAdapter {
        return NightlyRechargeRepositoryCoroutineJavaAdapter(repository)
    }

    /**
     * Takes no arguments. Each call returns a new, independent instance.
     */
    fun provideNightlyRechargeStatusProvider(): NightlyRechargeStatusProvider {
        return NightlyRechargeStatusProvider()
    }

    /**
     * Depends on two objects built in this module, the history executor and the status provider.
     * It also takes a DataSynchronizer.Factory, which only this sync and the award sync receive.
     */
    fun provideNightlyRechargeSync(
        api: NightlyRechargeApi,
        dao: NightlyRechargeDao,
        dev: NightlyRechargeDev,
        statusProvider: NightlyRechargeStatusProvider,
        dataSynchronizerFactory: DataSynchronizer.Factory,
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao,
        executor: NightlyRechargeHistoryOperationExecutor
    ): NightlyRechargeSync {
        // Named arguments keep this call correct even though the parameter order here differs from
        // the constructor's. The injected userProvider is passed as user and executor as
        // historyOperationExecutor.
        return NightlyRechargeSync(
            api = api,
            dao = dao,
            dev = dev,
            user = userProvider,
            statusProvider = statusProvider,
            dataSynchronizerFactory = dataSynchronizerFactory,
            deviceDao = deviceDao,
            historyOperationExecutor = executor
        )
    }

    /**
     * Gets only the API and UserPhysicalInformationRepository, so unlike most repositories here it
     * receives no DAO and no user provider.
     */
    fun provideNpsScoreRepository(
        api: NpsScoreApi,
        userPhysicalInformationRepository: UserPhysicalInformationRepository
    ): NpsScoreRepository {
        return NpsScoreRepository(api, userPhysicalInformationRepository)
    }

    /**
     * Built from the repository returned by provideOrthostaticTestRepository, which must therefore
     * be created first.
     */
    fun provideOrthostaticTestCoroutineJavaAdapter(repository: OrthostaticTestRepository): OrthostaticTestCoroutineJavaAdapter {
        return OrthostaticTestCoroutineJavaAdapter(repository)
    }

    /**
     * Arguments go positionally in declared order: api, dao, user provider, status provider. The
     * jump test repository call uses the same sequence.
     */
    fun provideOrthostaticTestRepository(
        api: OrthostaticTestApi,
        dao: OrthostaticTestDao,
        userProvider: CurrentUserProvider,
        statusProvider: OrthostaticTestStatusProvider
    ): OrthostaticTestRepository {
        return OrthostaticTestRepository(api, dao, userProvider, statusProvider)
    }

    /**
     * Takes no arguments and returns a fresh instance per call. Share one between the repository
     * and sync if they are to agree on status.
     */
    fun provideOrthostaticTestStatusProvider(): OrthostaticTestStatusProvider {
        return OrthostaticTestStatusProvider()
    }

    /**
     * Positional in declared order. Compared with the orthostatic repository, this sync
     * additionally gets the dev object and a UserTestPreferencesDao.
     */
    fun provideOrthostaticTestSync(
        api: OrthostaticTestApi,
        dao: OrthostaticTestDao,
        dev: OrthostaticTestDev,
        userTestPreferencesDao: UserTestPreferencesDao,
        userProvider: CurrentUserProvider,
        statusProvider: OrthostaticTestStatusProvider
    ): OrthostaticTestSync {
        return OrthostaticTestSync(api, dao, dev, userTestPreferencesDao, userProvider, statusProvider)
    }

    /**
     * All four data sources go into the executor. provideRecoveryTimesSync receives nothing but
     * this executor, so a change of API, dev, DeviceDao or user provider belongs here.
     */
    fun provideRecoveryTimesHistoryOperationExecutor(
        api: RecoveryTimesApi,
        dev: RecoveryTimesDev,
        deviceDao: DeviceDao,
        currentUserProvider: CurrentUserProvider
    ): RecoveryTimesHistoryOperationExecutor {
        return RecoveryTimesHistoryOperationExecutor(api, dev, deviceDao, currentUserProvider)
    }

    /**
     * The single named argument is the executor from provideRecoveryTimesHistoryOperationExecutor.
     * This call gives the sync no API, dev or DAO object directly.
     */
    fun provideRecoveryTimesSync(executor: RecoveryTimesHistoryOperationExecutor): RecoveryTimesSync {
        return RecoveryTimesSync(
            executor = executor
        )
    }

    /**
     * Receives only the DAO. The API, dev object and user provider go to
     * provideRrRecordingTestSync instead.
     */
    fun provideRrRecordingTestRepository(
        dao: RrRecordingTestDao
    ): RrRecordingTestRepository {
        return RrRecordingTestRepository(dao)
    }

    /**
     * Named arguments pass userProvider as the constructor's user parameter, the same mapping the
     * nightly recharge sync uses.
     */
    fun provideRrRecordingTestSync(
        api: RrRecordingTestApi,
        dao: RrRecordingTestDao,
        dev: RrRecordingTestDev,
        userProvider: CurrentUserProvider
    ): RrRecordingTestSync {
        return RrRecordingTestSync(
            api = api,
            dao = dao,
            dev = dev,
            user = userProvider
        )
    }

    /**
     * Consumes the NightlyRechargeRepository, so that repository must be built before this
     * provider. The result becomes the sleepProvider entry in provideMyDayData.
     */
    fun provideSleepMyDayDataProvider(
        hypnogramRepository: HypnogramRepository,
        nightlyRechargeRepository: NightlyRechargeRepository
    ): SleepMyDayDataProvider {
        return SleepMyDayDataProvider(hypnogramRepository, nightlyRechargeRepository)
    }

    /**
     * The input is named dao but is typed SmartNotificationSettings, and it is handed straight to
     * the repository constructor.
     */
    fun provideSmartNotificationAppRepository(dao: SmartNotificationSettings): SmartNotificationAppRepository {
        return SmartNotificationAppRepository(dao)
    }

    /**
     * Needs the repository from provideSmartNotificationAppRepository first, and the adapter
     * receives nothing else.
     */
    fun provideSmartNotificationAppRepositoryCoroutineJavaAdapter(repository: SmartNotificationAppRepository): SmartNotificationAppRepositoryCoroutineJavaAdapter {
        return SmartNotificationAppRepositoryCoroutineJavaAdapter(repository)
    }

    /**
     * Returns a UserDataHolder around the given UserDataRepository.
     * provideTrainingSessionTargetSync also takes a UserDataRepository, so both see one instance
     * only if the caller supplies the same one.
     */
    fun provideUserDataHelper(
        userData: UserDataRepository
    ): UserDataHolder {
        return UserDataHolder(userData)
    }

    /**
     * Six collaborators are passed positionally in declared order, including DeviceDao and
     * UserPhysicalInformationRepository. The result is the trainingSessionDataProvider entry in
     * provideMyDayData.
     */
    fun provideTrainingSessionMyDayDataProvider(
        trainingSessionRepository: TrainingSessionRepository,
        trainingSessionTargetRepository: TrainingSessionTargetRepository,
        sportRepository: SportRepository,
        sportProfileRepository: SportProfileRepository,
        physicalInformationRepository: UserPhysicalInformationRepository,
        deviceDao: DeviceDao
    ): TrainingSessionMyDayDataProvider {
        return TrainingSessionMyDayDataProvider(
            trainingSessionRepository,
            trainingSessionTargetRepository,
            sportRepository,
            sportProfileRepository,
            physicalInformationRepository,
            deviceDao
        )
    }

    /**
     * The only function here that consumes WidgetSync, which provideWidgetSync supplies as a
     * WidgetSyncImpl. It also takes UserPreferencesDao, which no other function in this module
     * uses.
     */
    fun provideTrainingSessionTargetSync(
        api: TrainingSessionTargetApi,
        dao: TrainingSessionTargetLegacyDao,
        dev: TrainingSessionTargetDev,
        userProvider: CurrentUserProvider,
        userData: UserDataRepository,
        userPreferencesDao: UserPreferencesDao,
        widgetSync: WidgetSync
    ): TrainingSessionTargetSync {
        // Named arguments map the plain parameters onto the constructor's roles, for example
        // userData becomes the user change log date holder. Because they are named, the
        // constructor's parameter order does not matter here.
        return TrainingSessionTargetSync(
            api = api,
            dao = dao,
            dev = dev,
            userPreferencesDao = userPreferencesDao,
            currentUserProvider = userProvider,
            userChangeLogProvider = userData,
            widgetSync = widgetSync
        )
    }

    /**
     * Has no dependencies and creates a new manager on each call.
     */
    fun provideTrainingTargetSessionManager(): TrainingTargetSessionManager {
        return TrainingTargetSessionManager()
    }

    /**
     * The caller chooses which Context is passed, since this function does no narrowing to the
     * application context.
     */
    fun provideUpdateManager(context: Context): UpdateManager {
        return UpdateManager(context)
    }

    /**
     * The function name speaks of profile sync, but the only input is a UserSync, which is wrapped
     * as given.
     */
    fun provideUserProfileSyncCoroutineJavaAdapter(sync: UserSync): UserProfileSyncCoroutineJavaAdapter {
        return UserProfileSyncCoroutineJavaAdapter(sync)
    }

    /**
     * Pairs the test preferences API with the current user provider.
     * provideUserTestPreferencesDaoAccessor follows the same shape with the DAO.
     */
    fun provideUserTestPreferencesApiAccessor(
        api: UserTestPreferencesApi,
        user: CurrentUserProvider
    ): UserTestPreferencesApiAccessor {
        return UserTestPreferencesApiAccessor(api, user)
    }

    /**
     * Positional: the DAO first, then the user provider.
     */
    fun provideUserTestPreferencesDaoAccessor(
        dao: UserTestPreferencesDao,
        user: CurrentUserProvider
    ): UserTestPreferencesDaoAccessor {
        return UserTestPreferencesDaoAccessor(dao, user)
    }

    /**
     * Arguments go positionally in declared order: api, dev, user, deviceDao.
     */
    fun provideAssistedGpsSync(
        api: AssistedGpsApi,
        dev: AssistedGpsDev,
        user: CurrentUserProvider,
        deviceDao: DeviceDao
    ): AssistedGpsSync {
        return AssistedGpsSync(api, dev, user, deviceDao)
    }

    /**
     * Takes only the dev object. Unlike the API and DAO accessors above, it receives no
     * CurrentUserProvider.
     */
    fun provideUserTestPreferencesDeviceAccessor(dev: UserTestPreferencesDev): UserTestPreferencesdeviceaccessor {
        return UserTestPreferencesdeviceaccessor(dev)
    }

    /**
     * Built from the DAO alone. provideAwardSync receives the same DAO type along with API, dev
     * and user objects.
     */
    fun provideAwardRepository(dao: AwardDao): AwardRepository {
        return AwardRepository(dao)
    }

    /**
     * Six positional arguments in declared order. Location, network status and quick sync
     * configuration reach no other object built in this module.
     */
    fun provideWeatherForecastSync(
        api: WeatherApi,
        deviceDao: DeviceDao,
        dev: WeatherDev,
        locationProvider: FusedLocationProvider,
        networkConnectionStatusProvider: NetworkConnectionStatusProvider,
        quickSyncSupportStatusProvider: QuickSyncConfigProvider
    ): WeatherForecastSync {
        return WeatherForecastSync(
            api,
            deviceDao,
            dev,
            locationProvider,
            networkConnectionStatusProvider,
            quickSyncSupportStatusProvider
        )
    }

    /**
     * Like the nightly recharge sync, this sync takes a DataSynchronizer.Factory, and its
     * arguments are positional in declared order.
     */
    fun provideAwardSync(
        api: AwardApi,
        dao: AwardDao,
        dev: AwardDev,
        user: CurrentUserProvider,
        dataSynchronizerFactory: DataSynchronizer.Factory
    ): AwardSync {
        return AwardSync(api, dao, dev, user, dataSynchronizerFactory)
    }

    /**
     * The declared return type is the WidgetSync interface, so consumers such as
     * provideTrainingSessionTargetSync depend only on the interface. WidgetSyncImpl is chosen
     * here.
     */
    fun provideWidgetSync(
        context: Context
    ): WidgetSync {
        return WidgetSyncImpl(context)
    }

    /**
     * Takes no arguments and returns a new task on each call.
     */
    fun provideCleanInternalStorageStartUpTask(): CleanInternalStorageStartUpTask {
        return CleanInternalStorageStartUpTask()
    }

    /**
     * Named arguments match the parameter names one to one.
     */
    fun provideCloseAccountUtils(
        singleSignOnManager: SingleSignOnManager,
        analytics: Analytics
    ): CloseAccountUtils {
        return CloseAccountUtils(
            singleSignOnManager = singleSignOnManager,
            analytics = analytics
        )
    }

    /**
     * Follows the same pattern as the recovery times executor: API, dev, DeviceDao and user
     * provider all go into the executor.
     */
    fun provideDailyTrainingLoadAndRecoveryExecutor(
        api: DailyTrainingLoadAndRecoveryApi,
        dev: DailyTrainingLoadAndRecoveryDev,
        deviceDao: DeviceDao,
        currentUserProvider: CurrentUserProvider
    ): DailyTrainingLoadAndRecoveryExecutor {
        return DailyTrainingLoadAndRecoveryExecutor(api, dev, deviceDao, currentUserProvider)
    }

    /**
     * Receives only the executor from provideDailyTrainingLoadAndRecoveryExecutor, through a named
     * argument.
     */
    fun provideDailyTrainingLoadAndRecoverySync(executor: DailyTrainingLoadAndRecoveryExecutor): DailyTrainingLoadAndRecoverySync {
        return DailyTrainingLoadAndRecoverySync(
            executor = executor
        )
    }

    /**
     * Takes a DeviceTelemetryCategoryDao as its DAO, and the three inputs are passed positionally.
     */
    fun provideDeviceTelemetrySync(
        api: DeviceTelemetryApi,
        dev: DeviceTelemetryDev,
        dao: DeviceTelemetryCategoryDao
    ): DeviceTelemetrySync {
        return DeviceTelemetrySync(api, dev, dao)
    }

    /**
     * Has no dependencies and returns a new task on each call.
     */
    fun provideEmptyUsersCleanStartUpTask(): EmptyUsersCleanStartUpTask {
        return EmptyUsersCleanStartUpTask()
    }

    /**
     * Built from the API alone, with no DAO or user provider.
     */
    fun provideErrorLogRepository(api: ErrorLogApi): ErrorLogRepository {
        return ErrorLogRepository(api)
    }

    /**
     * Five positional arguments in declared order. Pass the same FavouriteStatusProvider to
     * provideFavouriteSync if both are to see shared status, because
     * provideFavouriteStatusProvider makes a new one on each call.
     */
    fun provideFavouriteRepository(
        api: FavouriteApi,
        dao: FavouriteDao,
        deviceDao: DeviceDao,
        currentUserProvider: CurrentUserProvider,
        statusProvider: FavouriteStatusProvider
    ): FavouriteRepository {
        return FavouriteRepository(api, dao, deviceDao, currentUserProvider, statusProvider)
    }

    /**
     * Needs the repository from provideFavouriteRepository first, and wraps only that repository.
     */
    fun provideFavouriteRepositoryCoroutineJavaAdapter(repository: FavouriteRepository): FavouriteRepositoryCoroutineJavaAdapter {
        return FavouriteRepositoryCoroutineJavaAdapter(repository)
    }

    /**
     * Takes no arguments and returns a fresh instance per call.
     */
    fun provideFavouriteStatusProvider(): FavouriteStatusProvider {
        return FavouriteStatusProvider()
    }

    /**
     * Eight positional arguments in declared order. CurrentDeviceProvider and SyncPreferences are
     * given to no other object built here.
     */
    fun provideFavouriteSync(
        api: FavouriteApi,
        dao: FavouriteDao,
        dev: FavouriteDev,
        deviceDao: DeviceDao,
        currentDevice: CurrentDeviceProvider,
        userProvider: CurrentUserProvider,
        syncPreferences: SyncPreferences,
        statusProvider: FavouriteStatusProvider
    ): FavouriteSync {
        return FavouriteSync(
            api,
            dao,
            dev,
            deviceDao,
            currentDevice,
            userProvider,
            syncPreferences,
            statusProvider
        )
    }

    /**
     * Built from the sync returned by provideFavouriteSync, which must be constructed first.
     */
    fun provideFavouriteSyncCoroutineJavaAdapter(sync: FavouriteSync): FavouriteSyncCoroutineJavaAdapter {
        return FavouriteSyncCoroutineJavaAdapter(sync)
    }

    /**
     * The fitness test calculator is constructed inline rather than injected. Each provider built
     * here therefore gets its own FitnessTestCalculatorAndroidImpl, and a caller cannot substitute
     * a different calculator without changing this function.
     */
    fun provideFitnessTestMyDayDataProvider(
        fitnessTestRepository: FitnessTestRepository,
        physicalInformationRepository: UserPhysicalInformationRepository
    ): FitnessTestMyDayDataProvider {
        return FitnessTestMyDayDataProvider(
            fitnessTestRepository,
            physicalInformationRepository,
            FitnessTestCalculatorAndroidImpl()
        )
    }

    /**
     * HypnogramRepository is also given to SleepMyDayDataProvider, and TrainingSessionRepository
     * to TrainingSessionMyDayDataProvider.
     */
    fun provideHeartRateTrackingMyDayProvider(
        automaticSamplesRepository: AutomaticSamplesRepository,
        trainingSessionRepository: TrainingSessionRepository,
        hypnogramRepository: HypnogramRepository
    ): HeartRateTrackingMyDayProvider {
        return HeartRateTrackingMyDayProvider(
            automaticSamplesRepository,
            trainingSessionRepository,
            hypnogramRepository
        )
    }

    /**
     * Wraps the repository returned by provideJumpTestRepository, which must be built first.
     */
    fun provideJumpTestCoroutineJavaAdapter(
        repository: JumpTestRepository
    ): JumpTestCoroutineJavaAdapter {
        return JumpTestCoroutineJavaAdapter(repository)
    }

    /**
     * The parameters are declared as statusProvider then userProvider, but the call passes
     * userProvider before statusProvider. That matches the order the orthostatic repository call
     * uses.
     */
    fun provideJumpTestRepository(
        api: JumpTestApi,
        dao: JumpTestDao,
        statusProvider: JumpTestStatusProvider,
        userProvider: CurrentUserProvider
    ): JumpTestRepository {
        return JumpTestRepository(api, dao, userProvider, statusProvider)
    }

    /**
     * Takes no arguments and returns a new instance per call. The repository and sync share status
     * only if the caller passes this one object to both.
     */
    fun provideJumpTestStatusProvider(): JumpTestStatusProvider {
        return JumpTestStatusProvider()
    }

    /**
     * As in the repository, the call passes userProvider ahead of statusProvider even though the
     * parameters are declared the other way round.
     */
    fun provideJumpTestSync(
        api: JumpTestApi,
        dao: JumpTestDao,
        dev: JumpTestDev,
        statusProvider: JumpTestStatusProvider,
        userProvider: CurrentUserProvider
    ): JumpTestSync {
        return JumpTestSync(api, dao, dev, userProvider, statusProvider)
    }

    /**
     * The only function here that takes Gson and DeviceRepository, and all four inputs are passed
     * positionally in declared order.
     */
    fun provideLanguageRepository(
        api: LanguageApi,
        userProvider: CurrentUserProvider,
        gson: Gson,
        deviceRepository: DeviceRepository
    ): LanguageRepository {
        return LanguageRepository(api, userProvider, gson, deviceRepository)
    }

    /**
     * Follows the recovery times pattern: API, dev, DeviceDao and user provider all go into the
     * executor, not the sync.
     */
    fun provideMuscleLoadHistoryOperationExecutor(
        api: MuscleLoadApi,
        dev: MuscleLoadDev,
        deviceDao: DeviceDao,
        currentUserProvider: CurrentUserProvider
    ): MuscleLoadHistoryOperationExecutor {
        return MuscleLoadHistoryOperationExecutor(api, dev, deviceDao, currentUserProvider)
    }

    /**
     * Receives only the executor from provideMuscleLoadHistoryOperationExecutor, through a named
     * argument.
     */
    fun provideMuscleLoadSync(executor: MuscleLoadHistoryOperationExecutor): MuscleLoadSync {
        return MuscleLoadSync(
            executor = executor
        )
    }

    /**
     * Fifteen inputs become fifteen list entries. Adding a My Day source needs both a new
     * parameter and a matching entry in the list below, or the new provider never reaches
     * ProviderList.
     */
    fun provideMyDayData(
        cardioLoadRepository: CardioLoadRepository,
        dailyActivityRepository: DailyActivityRepository,
        fitnessTestProvider: FitnessTestMyDayDataProvider,
        heartRateTrackingProvider: HeartRateTrackingMyDayProvider,
        jumpTestRepository: JumpTestRepository,
        sleepProvider: SleepMyDayDataProvider,
        orthostaticTestRepository: OrthostaticTestRepository,
        trainingSessionDataProvider: TrainingSessionMyDayDataProvider,
        trainingSessionTargetDataProvider: TrainingSessionTargetMyDayDataProvider,
        alertnessRepository: AlertnessRepository,
        sleepSkinTemperatureRepository: SleepSkinTemperatureRepository,
        ecgRepository: EcgRepository,
        spo2Repository: Spo2Repository,
        atpRepository: AtpRepository,
        deviceInformationMyDayProvider: DeviceInformationMyDayProvider
    ): ProviderList {
        // The list is typed List<MyDayDataProvider>, so each argument must be a MyDayDataProvider
        // or the call does not compile. Entries keep parameter order, so cardioLoadRepository is
        // at index 0 and deviceInformationMyDayProvider at index 14.
        return ProviderList(
            listOf<MyDayDataProvider>(
                cardioLoadRepository,
                dailyActivityRepository,
                fitnessTestProvider,
                heartRateTrackingProvider,
                jumpTestRepository,
                sleepProvider,
                orthostaticTestRepository,
                trainingSessionDataProvider,
                trainingSessionTargetDataProvider,
                alertnessRepository,
                sleepSkinTemperatureRepository,
                ecgRepository,
                spo2Repository,
                atpRepository,
                deviceInformationMyDayProvider
            )
        )
    }

    /**
     * Built from the onboarding DAO alone, and separate from the MyDaySettingsRepository built by
     * provideMyDaySettingsRepository.
     */
    fun provideMyDayOnBoardingRepository(
        dao: MyDayOnBoardingDao
    ): MyDayOnBoardingRepository {
        return MyDayOnBoardingRepository(dao)
    }
}
