/*
 * Supplies factory functions that build the daily activity and daily activity goal data layers,
 * each taking its dependencies as parameters and returning the built object. The object keeps no
 * state, so the order of construction follows only from the parameters. The calculators feed the
 * daily activity DAO, that DAO feeds the repository, and the API, DAO, device access and
 * repository together feed the sync. The goal section follows the same pattern, but its sync also
 * reads the daily activity DAO and the device DAO.
 */
package fi.velvotro.polarflow.data.activity_data

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalArabicaDev
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalDev
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepository
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalSync
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomAccessor
import fi.velvotro.polarflow.data.activity_data.device.DailyActivityArabicaDev
import fi.velvotro.polarflow.data.activity_data.room.DailyActivityRoomAccessor
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculator
import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl
import retrofit2.Retrofit
import widget.WidgetSync

object ActivityModule {
    /**
     * Retrofit generates an implementation of the annotated interface, so the endpoints come from
     * DailyActivityApi's declarations.
     */
    fun provideDailyActivityApi(retrofit: Retrofit): DailyActivityApi {
        return retrofit.create(DailyActivityApi::class.java)
    }

    /**
     * The Room-backed accessor also gets the current user, physical information and three
     * calculators, so computed values are derived when data is read or written rather than only
     * stored.
     */
    fun provideDailyActivityDao(
        dao: DailyActivityRoomDao,
        user: CurrentUserProvider,
        physicalInformationRepository: UserPhysicalInformationRepository,
        activityPercentCalculator: ActivityPercentCalculator,
        activityDataCalculations: ActivityDataCalculations,
        metConversionAndroidImpl: CalorieMetConversionAndroidImpl
    ): DailyActivityDao
     = DailyActivityRoomAccessor(
        dao, user, physicalInformationRepository, activityPercentCalculator,
        activityDataCalculations, metConversionAndroidImpl
    )

    /**
     * The sync ties together the server API, local DAO, device access and repository, and also
     * receives the sync task factory and widget sync.
     */
    fun provideActivityDataSync(
        api: DailyActivityApi,
        dao: DailyActivityDao,
        dev: DailyActivityDev,
        user: CurrentUserProvider,
        tc: CurrentDeviceProvider,
        repository: DailyActivityRepository,
        featureSyncProvider: SyncTaskFactory,
        widgetSync: WidgetSync
    ): DailyActivitySync {
        // Arguments are positional, so they must stay in the order of DailyActivitySync's
        // constructor; several share types with neighbouring parameters only by interface, and a
        // swap may still compile.
        return DailyActivitySync(api, dao, dev, user, tc,repository, featureSyncProvider, widgetSync)
    }

    /**
     * Creates a new calculator on each call, so sharing one instance is up to the caller.
     */
    fun provideActivityPercentCalculator(): ActivityPercentCalculator = ActivityPercentCalculatorAndroidImpl()

    /**
     * The return type is inferred as the concrete class, which is the type provideDailyActivityDao
     * asks for.
     */
    fun provideCalorieMetConversionAndroidImpl() = CalorieMetConversionAndroidImpl()

    /**
     * Device-side activity files are read through the given DeviceFileStore.
     */
    fun provideDailyActivityDev(polarDevice: DeviceFileStore): DailyActivityDev =
        DailyActivityArabicaDev(polarDevice)

    /**
     * This repository reads only through the DAO and has no API access.
     */
    fun provideDailyActivityRepository(dao: DailyActivityDao): DailyActivityRepository
     = DailyActivityRepository(dao)

    /**
     * Returns the singleton delegate, so every caller gets the same stateless instance.
     */
    fun provideActivityDataCalculations(): ActivityDataCalculations
        = ActivityDataCalculatorDelegate


    // Daily activity goal

    fun provideDailyActivityGoalApi(retrofit: Retrofit): DailyActivityGoalApi {
        // Built the same way as the daily activity API, from the same Retrofit instance passed in.
        return retrofit.create(DailyActivityGoalApi::class.java)
    }

    fun provideDailyActivityGoalDao(roomDao: DailyActivityGoalRoomDao, userProvider: CurrentUserProvider): DailyActivityGoalDao =
        DailyActivityGoalRoomAccessor(roomDao, userProvider)

    fun provideDailyActivityGoalDev(polarDevice: DeviceFileStore): DailyActivityGoalDev =
        DailyActivityGoalArabicaDev(polarDevice)

    /**
     * Besides its own API, DAO and device access, goal sync needs the daily activity DAO and the
     * device DAO.
     */
    fun provideDailyActivityGoalSync(api: DailyActivityGoalApi, dao: DailyActivityGoalDao, dev: DailyActivityGoalDev,
                                     dailyActivityDao: DailyActivityDao, deviceDao: DeviceDao, user: CurrentUserProvider): DailyActivityGoalSync =
        DailyActivityGoalSync(api, dao, dev, dailyActivityDao, deviceDao, user)

    /**
     * Unlike the daily activity repository, the goal repository gets the API directly as well as
     * the DAO.
     */
    fun provideDailyActivityGoalRepository(api: DailyActivityGoalApi, dao: DailyActivityGoalDao, user: CurrentUserProvider): DailyActivityGoalRepository =
        DailyActivityGoalRepository(api, dao, user)

    /**
     * Wraps the suspend-based repository for callers that cannot call coroutines directly.
     */
    fun provideDailyActivityGoalRepositoryCoroutineJavaAdapter(repository: DailyActivityGoalRepository): DailyActivityGoalRepositoryCoroutineJavaAdapter =
        DailyActivityGoalRepositoryCoroutineJavaAdapter(repository)
}
