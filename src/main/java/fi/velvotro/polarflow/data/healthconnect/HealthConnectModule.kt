/*
 * Builds the Health Connect objects one provide call at a time: the client provider, the dao
 * backed by Room and the current user, the deletion mediator, the calorie helpers and the
 * repository. The repository is the only composite. It receives the client provider, the dao,
 * Crashlytics and device info, and then has the five sync info providers registered on it. Nothing
 * is cached here, so each call returns a new instance. The mediator and the repository share state
 * only through the HealthConnectDao passed to both.
 */
package fi.velvotro.polarflow.data.healthconnect

import android.content.Context
import app.repository.SessionDeletionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.data.healthconnect.provider.ActivitySyncInfoProvider
import fi.velvotro.polarflow.data.healthconnect.provider.SleepSyncInfoProvider
import fi.velvotro.polarflow.data.healthconnect.provider.Spo2SyncInfoProvider
import fi.velvotro.polarflow.data.healthconnect.provider.TrainingSessionSyncInfoProvider
import fi.velvotro.polarflow.data.healthconnect.provider.UserPhysicalInformationSyncInfoProvider
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculator
import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.calories.CalorieMetConversion
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl

class HealthConnectModule {

    fun provideHealthConnectRepository(
        clientProvider: HealthConnectClientProvider,
        dao: HealthConnectDao,
        activitySyncInfoProvider: ActivitySyncInfoProvider,
        trainingSessionSyncInfoProvider: TrainingSessionSyncInfoProvider,
        userPhysicalInformationSyncInfoProvider: UserPhysicalInformationSyncInfoProvider,
        sleepSyncInfoProvider: SleepSyncInfoProvider,
        spo2SyncInfoProvider: Spo2SyncInfoProvider,
        crashlytics: FirebaseCrashlytics,
        deviceInformationAccessor: DeviceInfo
    ): HealthConnectRepository {
        return HealthConnectRepository(
            clientProvider,
            dao,
            crashlytics,
            deviceInformationAccessor
        ).apply {
            // The registration order of activity, training session, user physical information,
            // sleep and SpO2 is the order in which the repository asks providers for records and
            // inserts them.
            addProvider(activitySyncInfoProvider)
            addProvider(trainingSessionSyncInfoProvider)
            addProvider(userPhysicalInformationSyncInfoProvider)
            addProvider(sleepSyncInfoProvider)
            addProvider(spo2SyncInfoProvider)
        }
    }

    fun provideHealthConnectClientProvider(
        context: Context
    ) = HealthConnectClientProvider(context)

    /**
     * The dao is scoped by the current user, so sync infos and the enabled flag are read and
     * written through that user.
     */
    fun provideHealthConnectDao(
        user: CurrentUserProvider,
        dao: HealthConnectRoomDao
    ): HealthConnectDao = HealthConnectRoomAccessor(user, dao)

    /**
     * Exposed only as a SessionDeletionHandler, so callers can flag deletions but cannot reach the
     * rest of the dao.
     */
    fun provideHealthConnectMediator(
        healthConnectDao: HealthConnectDao
    ): SessionDeletionHandler = HealthConnectMediatorImpl(healthConnectDao)

    fun provideBasalMetabolicRateCalculator(): BasalMetabolicRateCalculator =
            BasalMetabolicRateCalculatorAndroidImpl()

    fun provideCalorieMetConversion(): CalorieMetConversion = CalorieMetConversionAndroidImpl()
}
