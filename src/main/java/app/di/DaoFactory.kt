/*
 * Builds the data-access objects and related helpers for the dependency graph. Each method takes
 * the collaborators a concrete class needs and returns that class behind an interface or base
 * type. The object holds no state, so its methods can be called in any order. Callers supply
 * shared dependencies such as the current-user provider and device DAO, which go straight into
 * constructors. Most methods construct a new object on every call, so a caller wanting one shared
 * instance must keep the result itself. Some methods wrap a Room DAO in an accessor, while others
 * build a Sugar DAO from providers.
 */
package app.di

import app.dispatch.DispatcherSet
import app.repository.CurrentUserStore
import route.RouteDao
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.alertness.AlertnessDao
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.data.awards.room.AwardRoomAccessor
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDao
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.DomainTerminalDeleteStatusProvider
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDatabaseAccessor
import fi.velvotro.polarflow.data.ecg.EcgDao
import fi.velvotro.polarflow.data.favourite.FavouriteDao
import fi.velvotro.polarflow.data.favourite.sugar.FavouriteSugarDao
import fi.velvotro.polarflow.data.jumptest.JumpTestDao
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTestSugarDao
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingDao
import fi.velvotro.polarflow.data.myday.room.MyDayOnBoardingRoomAccessor
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsDao
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsRoomAccessor
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRechargeSugarDao
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestSugarDao
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao
import fi.velvotro.polarflow.data.rrrecordingtest.sugar.RrRecordingTestSugarDao
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureDao
import fi.velvotro.polarflow.data.spo2.Spo2Dao
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao
import fi.velvotro.polarflow.data.testpreferences.room.UserTestPreferencesRoomAccessor
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetSugarDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.db.DatabaseStatusHandler
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.favourites.favouriteslibrary.TrainingTargetHelper
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings
import fi.velvotro.polarflow.smartnotifications.room.SmartNotificationAppRoomAccessor
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao

object DaoFactory {

    /**
     * Returns a new TrainingSessionTargetSugarDao typed as TrainingSessionTargetDao. The legacy
     * factory below builds the same class, so both interfaces share one implementation but not one
     * instance.
     */
    fun createTrainingSessionTargetDao(
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao
    ): TrainingSessionTargetDao =
        TrainingSessionTargetSugarDao(userProvider, deviceDao)

    /**
     * Builds a separate TrainingSessionTargetSugarDao from the same kind of arguments and exposes
     * it through the legacy interface. Calling both factories gives two distinct objects, even
     * when the providers passed in are identical.
     */
    fun createTrainingSessionTargetLegacyDao(
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao
    ): TrainingSessionTargetLegacyDao =
        TrainingSessionTargetSugarDao(userProvider, deviceDao)

    /**
     * Wraps the Room award DAO in an accessor that also receives the user provider and the device
     * DAO.
     */
    fun createAwardDao(
        roomDao: AwardRoomDao,
        user: CurrentUserProvider,
        deviceDao: DeviceDao
    ): AwardDao {
        return AwardRoomAccessor(roomDao, user, deviceDao)
    }

    fun createOrthostaticTestDao(
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao
    ): OrthostaticTestDao =
        OrthostaticTestSugarDao(userProvider, deviceDao)


    /**
     * Receives only the Room DAO. Unlike the MyDay accessors, no user provider is passed in.
     */
    fun createUserTestPreferencesDao(
        roomDao: UserTestPreferencesRoomDao
    ): UserTestPreferencesDao {
        return UserTestPreferencesRoomAccessor(roomDao)
    }

    /**
     * The jump test and RR recording test factories take a CurrentDeviceProvider instead of the
     * DeviceDao used by the orthostatic and nightly recharge DAOs, so callers must supply that
     * provider.
     */
    fun createJumpTestDao(
        userProvider: CurrentUserProvider,
        deviceProvider: CurrentDeviceProvider
    ): JumpTestDao = JumpTestSugarDao(userProvider, deviceProvider)

    fun createRrRecordingTestDao(
        userProvider: CurrentUserProvider,
        deviceProvider: CurrentDeviceProvider
    ): RrRecordingTestDao = RrRecordingTestSugarDao(userProvider, deviceProvider)

    /**
     * Both MyDay factories pair a Room DAO with the current-user provider and return the Room
     * accessor behind its interface.
     */
    fun createMyDaySettingsDao(
        roomDao: MyDaySettingsRoomDao,
        user: CurrentUserProvider
    ): MyDaySettingsDao = MyDaySettingsRoomAccessor(roomDao, user)

    fun createMyDayOnBoardingDao(
        roomDao: MyDayOnBoardingRoomDao,
        user: CurrentUserProvider
    ): MyDayOnBoardingDao = MyDayOnBoardingRoomAccessor(roomDao, user)

    /**
     * Forwards the analytics, single sign-on manager and dispatcher set to DatabaseStatusHandler
     * in that constructor order.
     */
    fun createDatabaseStatusHandler(
        analytics: Analytics,
        singleSignOnManager: SingleSignOnManager,
        dispatcherProvider: DispatcherSet
    ): DatabaseStatusHandler {
        return DatabaseStatusHandler(
            analytics,
            singleSignOnManager,
            dispatcherProvider
        )
    }

    /**
     * Constructs nothing itself: it returns whatever UserDataRepository.getInstance() yields, so
     * whether repeated calls share an object depends on that method.
     */
    fun getUserDataStore(): UserDataRepository = UserDataRepository.getInstance()

    /**
     * Calls EntityManager with no arguments and returns the result as the CurrentUserStore
     * interface.
     */
    fun createCurrentUserStore(): CurrentUserStore = EntityManager()

    /**
     * Nightly recharge also receives the ExecutedSyncsContainer, alongside the user provider and
     * the device DAO.
     */
    fun createNightlyRechargeDao(
        userProvider: CurrentUserProvider,
        deviceDao: DeviceDao,
        executedSyncsContainer: ExecutedSyncsContainer
    ): NightlyRechargeDao {
        return NightlyRechargeSugarDao(userProvider, deviceDao, executedSyncsContainer)
    }

    /**
     * Assembles the changelog synchronizer's database accessor from the changelog DAOs, the domain
     * DAOs for alertness, skin temperature, ECG, SpO2 and routes, the device DAO and the
     * delete-status provider. Arguments reach the constructor in the order declared here, so
     * adding a domain DAO means changing both parameter lists.
     */
    fun createChangelogSynchronizerAccessor(
        changelogSynchronizerDao: ChangelogSynchronizerDao,
        genericChangelogDataDao: GenericChangelogDataRoomAccessor,
        alertnessDao: AlertnessDao,
        sleepSkinTemperatureDao: SleepSkinTemperatureDao,
        ecgDao: EcgDao,
        spo2Dao: Spo2Dao,
        routeDao: RouteDao,
        deviceDao: DeviceDao,
        terminalDeleteStatusProvider: DomainTerminalDeleteStatusProvider
    ): ChangelogSynchronizerDatabaseAccessor {
        return ChangelogSynchronizerDatabaseAccessor(
            changelogSynchronizerDao,
            genericChangelogDataDao,
            alertnessDao,
            sleepSkinTemperatureDao,
            ecgDao,
            spo2Dao,
            routeDao,
            deviceDao,
            terminalDeleteStatusProvider
        )
    }

    /**
     * Returns a DeviceTelemetryDatabaseAccessor through the DeviceTelemetryCategoryDao interface,
     * built from the device DAO alone.
     */
    fun createDeviceTelemetryAccessor(
        deviceDao: DeviceDao
    ): DeviceTelemetryCategoryDao {
        return DeviceTelemetryDatabaseAccessor(deviceDao)
    }

    /**
     * Forwards the user provider, user preferences, routes, device DAO and training-target helper
     * to FavouriteSugarDao, in the same order they are declared here.
     */
    fun createFavouriteDao(
        userProvider: CurrentUserProvider,
        userPreferencesDao: UserPreferencesDao,
        routeDao: RouteDao,
        deviceDao: DeviceDao,
        trainingTargetHelper: TrainingTargetHelper
    ): FavouriteDao {
        return FavouriteSugarDao(userProvider, userPreferencesDao, routeDao, deviceDao, trainingTargetHelper)
    }

    /**
     * Returns the Room-backed accessor typed as SmartNotificationSettings. Analytics is passed to
     * it together with the Room DAO and the user provider.
     */
    fun createSmartNotificationAppDao(
        roomDao: SmartNotificationAppRoomDao,
        user: CurrentUserProvider,
        analytics: Analytics
    ): SmartNotificationSettings {
        return SmartNotificationAppRoomAccessor(roomDao, user, analytics)
    }
}
