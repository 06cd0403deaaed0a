/*
 * Turns each PolarFeatureType, plus changelog, periodic and full sync requests, into a runnable
 * sync task. Construction resolves a SyncDependencies entry point from the application, caches a
 * few collaborators from it and assembles the in-app messaging display. createSyncTask reads the
 * current device uuid first and then dispatches on the feature type; most branches ask the
 * matching sync object for a task, while user-owned lists are reached through the logged-in user.
 * A GPS measurement receiver is created up front but stays idle until initDeviceManager is called
 * with a DeviceManager.
 */
package fi.velvotro.polarflow

import android.content.Context

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.display.internal.FiamAnimator_Factory
import com.google.firebase.inappmessaging.display.internal.FiamImageLoader_Factory
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager_Factory
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso

import app.calendarsync.TrainingSessionCalendarMergeSyncTask
import app.calendarsync.TrainingSessionTargetCalendarMergeSyncTask
import app.background.GpsMeasurementReceiver
import app.sync.FlowClientFactory

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.sync.SyncTask
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalSync
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync
import fi.velvotro.polarflow.data.atp.AtpSync
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync
import fi.velvotro.polarflow.data.blog_data.BlogSync
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer
import fi.velvotro.polarflow.data.consents.ConsentListSyncTask
import fi.velvotro.polarflow.data.consents.ConsentRepository
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync
import fi.velvotro.polarflow.data.favourite.FavouriteSync
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.healthconnect.sync.HealthConnectSync
import fi.velvotro.polarflow.data.jumptest.JumpTestSync
import fi.velvotro.polarflow.data.movementlibrary_data.sync.MovementSync
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeSync
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesSync
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.data.sports_data.sync.SportSync
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync
import fi.velvotro.polarflow.data.userdataupdate.UserDataUpdateSync
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync
import fi.velvotro.polarflow.data.userprofile.sync.UserProfileSync
import fi.velvotro.polarflow.inappmessaging.InAppMessagingDisplay
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.PolarFeatureType.*
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import fi.velvotro.polarflow.models.sync.exceptions.PolarUserLoggedOutException

import dagger.hilt.android.EntryPointAccessors

import org.joda.time.LocalDate

/**
 * Creates sync task instances for features.
 */
class SyncTaskFactory(private val context: Context) : fi.velvotro.polarflow.core.sync.SyncTaskFactory {

    /**
     * Entry point resolved once in init; createSyncTask calls one of its getters each time a task
     * is requested.
     */
    private val dependencies: SyncDependencies

    /**
     * Built in init but not started; initDeviceManager is what starts it.
     */
    private val syncHelper: GpsMeasurementReceiver

    /**
     * Cached once from the entry point during construction, as are the fields below; only this one
     * and picasso are private, with getters further down.
     */
    private val remoteConfig: RemoteConfig
    val flowClientFactory: FlowClientFactory
    val analytics: Analytics
    private val picasso: Picasso
    val inAppMessagingDisplay: InAppMessagingDisplay

    private fun createSyncHelper(): GpsMeasurementReceiver {
        return GpsMeasurementReceiver()
    }

    /**
     * Starts the receiver with the entry point's current device provider and the given
     * DeviceManager; nothing here guards against calling it more than once.
     */
    fun initDeviceManager(context: Context, deviceManager: DeviceManager) {
        syncHelper.start(context, dependencies.getCurrentDeviceProvider(), deviceManager)
    }

    /**
     * Turns a null current user into PolarUserLoggedOutException, so features backed by user-owned
     * lists fail with a logged-out error instead of a null dereference.
     */
    private fun requireCurrentUser(): User {
        val currentUser: User? = EntityManager.getCurrentUser()
        if (currentUser == null) {
            throw PolarUserLoggedOutException("Current user is null")
        }
        return currentUser
    }

    // Placeholder task that reports the sync as skipped
    private fun createEmptySyncTask(): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun call(): SyncTaskResult {
                // No work is done, so TRAINING_SESSIONS_LIST never fetches anything through this
                // factory.
                return SyncTaskResult.Skipped
            }

            override fun getName(): String = "EMPTY"
        }
    }

    /**
     * fromDate and toDate are passed on only by range-based branches; the full-sync branches use
     * the device uuid, and several others take no arguments at all. Feature types without a branch
     * reach the else case and give null.
     */
    override fun createSyncTask(
        featureType: PolarFeatureType,
        fromDate: LocalDate,
        toDate: LocalDate
    ): SyncTask? {
        // Read before the dispatch, so every feature type needs the current device provider to
        // yield a device, even those that never use deviceId.
        val deviceId: DeviceUuid = dependencies.getCurrentDeviceProvider().get().uuid
        return when (featureType) {
            AUTOMATIC_SAMPLES -> dependencies.getAutomaticSamplesSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            TRAINING_SESSIONS -> dependencies.getTrainingSessionSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            // Gets the skipped placeholder instead of a real sync.
            TRAINING_SESSIONS_LIST -> createEmptySyncTask()
            DAILY_ACTIVITY_SAMPLES -> dependencies.getDailyActivitySync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            // A full sync keyed by device uuid; the date range is ignored.
            DAILY_ACTIVITY_GOAL -> dependencies.getDailyActivityGoalSync()
                .getDefaultFullSyncTask(deviceId)
            SLEEP_SCORE -> dependencies.getSleepScoreSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            NIGHTLY_RECHARGE -> dependencies.getNightlyRechargeSync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            // Uses the same sync object as NIGHTLY_RECHARGE, but asks for a graph task over the
            // time frame.
            NIGHTLY_RECHARGE_GRAPH -> dependencies.getNightlyRechargeSync().createGraphTimeFrameSyncTask(
                fromDate,
                toDate
            )
            // Built directly from the consent repository, as a new task on each call, with no date
            // range.
            CONSENTS -> ConsentListSyncTask(dependencies.getConsentRepository())
            HYPNOGRAM -> dependencies.getHypnogramSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            USER_PREFERENCES -> dependencies.getUserPreferencesSync()
                .getDefaultFullSyncTask(deviceId)
            // Unlike the orthostatic test, this task takes date-times: a toDate of day D becomes
            // midnight at the start of D in Joda's default time zone.
            JUMP_TEST -> dependencies.getJumpTestSync().createJumpTestTimeFrameSync(
                fromDate.toDateTimeAtStartOfDay(),
                toDate.toDateTimeAtStartOfDay()
            )
            // The list variant keeps the plain LocalDate range.
            JUMP_TEST_LIST -> dependencies.getJumpTestSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            // Only the active program is synced, so the date range is not used.
            ADAPTIVE_TRAINING_PROGRAM -> {
                dependencies.getAtpSync().createActiveAdaptiveTrainingProgramSyncTask()
            }
            ORTHOSTATIC_TEST_LIST -> dependencies.getOrthostaticTestSync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            // Takes the LocalDate range as it is, unlike JUMP_TEST.
            ORTHOSTATIC_TEST -> dependencies.getOrthostaticTestSync()
                .createOrthostaticTestTimeFrameSync(
                fromDate,
                toDate
            )
            RR_RECORDING_TEST -> dependencies.getRrRecordingTestSync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            PAYABLE_FEATURES -> dependencies.getPayableFeaturesSync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            USER_PROFILE -> dependencies.getUserProfileSync().getDefaultFullSyncTask(
                deviceId
            )
            USER_DATA_UPDATE -> dependencies.getUserDataUpdateSync()
                .getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            BLOG -> dependencies.getBlogSync().getDefaultRemoteSyncTask(fromDate, toDate)
            DEFAULT_SPORT_PROFILES -> dependencies.getDefaultSportProfileSync().getSyncTask()
            // Comes from the logged-in user's list and takes the device provider itself rather
            // than the resolved uuid.
            PERCEIVED_RECOVERY_STATUS -> {
                val perceivedRecoveryStatusList = requireCurrentUser().perceivedRecoveryStatusList
                perceivedRecoveryStatusList.createSyncTask(dependencies.getCurrentDeviceProvider())
            }
            USER_PHYSICAL_INFORMATION -> dependencies.getUserPhysicalInformationSync().getDefaultFullSyncTask(
                deviceId
            )
            TRAINING_SESSION_TARGETS -> dependencies.getTrainingSessionTargetSync()
                .getDefaultRemoteSyncTask(fromDate, toDate)
            // Throws PolarUserLoggedOutException when nobody is logged in, as do the other
            // branches that call requireCurrentUser.
            SEASON_PLANNING -> requireCurrentUser().seasonPlanningList.syncTask(
                fromDate,
                toDate
            )
            HEALTH_CONNECT -> dependencies.getHealthConnectSync()
                .getSyncTask(fromDate, toDate)
            FAVOURITE -> dependencies.getFavouriteSync().getDefaultFullSyncTask(deviceId)
            FITNESS_TEST -> dependencies.getFitnessTestSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            MOVEMENT_LIBRARY -> dependencies.getMovementSync().getDefaultRemoteSyncTask(
                fromDate,
                toDate
            )
            // Neither this list sync nor the snapshot one below takes dates or a device.
            BALANCE_PROGRAM -> requireCurrentUser().balanceProgramList.syncTask()
            USER_PHYSICAL_INFORMATION_SNAPSHOT -> requireCurrentUser().physdataSnapshotList.syncTask()
            SPORT_PROFILES -> dependencies.getSportProfileSync().getSyncTask()
            SPORTS -> dependencies.getSportSync().getDefaultRemoteSyncTask(fromDate, toDate)
            // Only the current device is checked, wrapped in a one-element list.
            DEVICE_FIRMWARE_UPDATES -> {
                dependencies.getFirmwareUpdateInfoSync()
                    .createSyncTask(listOf(deviceId))
            }
            // Only toDate is used, converted to the start of that day; fromDate is ignored.
            CALENDAR_WEIGHT -> requireCurrentUser().calendarWeightList.syncFromRemote(
                toDate.toDateTimeAtStartOfDay()
            )
            USER_ENTITLEMENT -> dependencies.getUserEntitlementSync()
                .createUserEntitlementSyncTask()
            DEVICE_SETTINGS -> dependencies.getDeviceSettingsSync().getDefaultFullSyncTask(
                deviceId
            )
            // Uses the same sync object as USER_ENTITLEMENT but asks for its subscription task.
            SUBSCRIPTION -> dependencies.getUserEntitlementSync()
                .createSubscriptionSyncTask()
            else -> null
        }
    }

    /**
     * filterIsInstance drops nulls and elements of any other type without error: a list holding
     * two ChangelogSyncParameters and a String passes on just the two parameters, and an empty
     * list goes through as empty.
     */
    override fun createSyncTasksFor(changelogSyncParameters: List<*>): DeprecatedSyncTask {
        return dependencies.getChangelogSynchronizer().createSyncTask(changelogSyncParameters.filterIsInstance<ChangelogSyncParameters>())
    }

    /**
     * Returns a new calendar-merge task for training sessions on each call.
     */
    override fun createPeriodicSyncTask(): DeprecatedSyncTask {
        return TrainingSessionCalendarMergeSyncTask()
    }

    /**
     * The full sync merges training session targets into the calendar, again as a new instance on
     * each call.
     */
    override fun createFullSyncTask(): DeprecatedSyncTask {
        return TrainingSessionTargetCalendarMergeSyncTask()
    }

    /**
     * Returns the instance cached in init, not a new lookup through the entry point.
     */
    fun getPicasso(): Picasso {
        return picasso
    }

    /**
     * Also the instance cached in init.
     */
    fun getRemoteConfig(): RemoteConfig {
        return remoteConfig
    }

    /**
     * init resolves these getters through EntryPointAccessors. Supporting a new feature means
     * adding a getter here and a branch in createSyncTask. The notifications repository and
     * Picasso image loader are used only to build the in-app messaging display.
     */
    interface SyncDependencies {
        fun getAutomaticSamplesSync(): AutomaticSamplesSync
        fun getUserProfileSync(): UserProfileSync
        fun getDefaultSportProfileSync(): DefaultSportProfileSync
        fun getFitnessTestSync(): FitnessTestSync
        fun getSportProfileSync(): SportProfileSync
        fun getNotificationsRepository(): NotificationsRepository
        fun getFlowClientFactory(): FlowClientFactory
        fun getHealthConnectSync(): HealthConnectSync
        fun getChangelogSynchronizer(): ChangelogSynchronizer
        fun getCurrentDeviceProvider(): CurrentDeviceProvider
        fun getDeviceSettingsSync(): DeviceSettingsSync
        fun getFirmwareUpdateInfoSync(): FirmwareUpdateInfoSync
        fun getPicasso(): Picasso
        fun getTrainingSessionSync(): TrainingSessionSync
        fun getUserPhysicalInformationSync(): UserPhysicalInformationSync
        fun getTrainingSessionTargetSync(): TrainingSessionTargetSync
        fun getAnalytics(): Analytics
        fun getDailyActivitySync(): DailyActivitySync
        fun getJumpTestSync(): JumpTestSync
        fun getRemoteConfig(): RemoteConfig
        fun getAtpSync(): AtpSync
        fun getUserEntitlementSync(): UserEntitlementSync
        fun getMovementSync(): MovementSync
        fun getHypnogramSync(): HypnogramSync
        fun getBlogSync(): BlogSync
        fun getFavouriteSync(): FavouriteSync
        fun getOrthostaticTestSync(): OrthostaticTestSync
        fun getSleepScoreSync(): SleepScoreSync
        fun getDailyActivityGoalSync(): DailyActivityGoalSync
        fun getUserDataUpdateSync(): UserDataUpdateSync
        fun getPicassoImageLoader(): PicassoImageLoader
        fun getRrRecordingTestSync(): RrRecordingTestSync
        fun getPayableFeaturesSync(): PayableFeaturesSync
        fun getNightlyRechargeSync(): NightlyRechargeSync
        fun getUserPreferencesSync(): UserPreferencesSync
        fun getSportSync(): SportSync
        fun getConsentRepository(): ConsentRepository
    }

    /**
     * dependencies has to be assigned first because every other field here is read from it. The
     * in-app messaging display combines the Firebase in-app messaging instance and a Glide-backed
     * image loader for this context with a new window manager and animator, plus the notifications
     * repository and the Picasso image loader.
     */
    init {
        // Hilt's fromApplication goes through the context's application context, so any Context
        // resolves the same entry point.
        dependencies = EntryPointAccessors.fromApplication(context, SyncDependencies::class.java)
        syncHelper = createSyncHelper()
        remoteConfig = dependencies.getRemoteConfig()
        flowClientFactory = dependencies.getFlowClientFactory()
        analytics = dependencies.getAnalytics()
        picasso = dependencies.getPicasso()
        inAppMessagingDisplay = InAppMessagingDisplay(
            FirebaseInAppMessaging.getInstance(),
            FiamImageLoader_Factory.newInstance(Glide.with(context)),
            FiamWindowManager_Factory.newInstance(),
            FiamAnimator_Factory.newInstance(),
            dependencies.getNotificationsRepository(),
            dependencies.getPicassoImageLoader()
        )
    }
}
