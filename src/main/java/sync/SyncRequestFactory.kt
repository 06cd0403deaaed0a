package sync

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import fi.velvotro.polarflow.core.remotesync.FeatureSyncWorker
import fi.velvotro.polarflow.models.sync.FeatureSyncWorkerParameter
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * Builds the WorkManager requests that run [FeatureSyncWorker] for a list of features: for today
 * only, or for a date range when both ends are given.
 */
object SyncRequestFactory {

    /**
     * @param isForcedSync sync even the features whose minimum sync interval has not passed
     * @param delayMillis wait this long before the work starts; none when null
     */
    @JvmStatic
    @JvmOverloads
    fun createRequest(
        features: List<PolarFeatureType>,
        fromDate: LocalDate?,
        toDate: LocalDate?,
        isForcedSync: Boolean,
        delayMillis: Long? = null
    ): OneTimeWorkRequest {
        val parameter = FeatureSyncWorkerParameter(features, fromDate, toDate, isForcedSync)
        val builder = OneTimeWorkRequest.Builder(FeatureSyncWorker::class.java)
            .setInputData(Data.Builder().putAll(parameter.toMap()).build())
        delayMillis?.let { builder.setInitialDelay(it, TimeUnit.MILLISECONDS) }
        return builder.build()
    }

    @JvmStatic
    fun createSyncRequest(features: List<PolarFeatureType>, isForcedSync: Boolean): OneTimeWorkRequest =
        createRequest(features, null, null, isForcedSync)

    @JvmStatic
    fun createSyncRequest(
        features: List<PolarFeatureType>,
        fromDate: LocalDate,
        toDate: LocalDate,
        isForcedSync: Boolean
    ): OneTimeWorkRequest = createRequest(features, fromDate, toDate, isForcedSync)

    @JvmStatic
    fun createFeatureSyncWork(features: List<PolarFeatureType>, isForcedSync: Boolean): OneTimeWorkRequest =
        createRequest(features, null, null, isForcedSync)

    @JvmStatic
    fun create(
        features: List<PolarFeatureType>,
        fromDate: LocalDate,
        toDate: LocalDate,
        isForcedSync: Boolean,
        delayMillis: Long
    ): OneTimeWorkRequest = createRequest(features, fromDate, toDate, isForcedSync, delayMillis)

    /**
     * @param replaceExisting sync even the features whose minimum sync interval has not passed
     * @param delay wait this many milliseconds before the work starts
     */
    @JvmStatic
    fun createSyncWorkRequest(
        features: List<PolarFeatureType>,
        fromDate: LocalDate,
        toDate: LocalDate,
        replaceExisting: Boolean,
        delay: Long
    ): OneTimeWorkRequest = createRequest(features, fromDate, toDate, replaceExisting, delay)

    /**
     * Features of the service sync for today: every feature except [PolarFeatureType.GENERIC],
     * whose domain is known only to the changelog sync that creates it.
     */
    @JvmStatic
    fun defaultFeatures(): List<PolarFeatureType> =
        PolarFeatureType.values().filter { it != PolarFeatureType.GENERIC }

    /**
     * Features a pull-to-sync on a data screen refreshes: every default feature.
     */
    @JvmStatic
    fun getSyncableFeatures(): List<PolarFeatureType> = defaultFeatures()

    /**
     * Features the sleep screens show: sleep stages and score, the nightly recharge and its graph,
     * alertness and sleep skin temperature.
     */
    @JvmStatic
    fun getSleepFeatures(): List<PolarFeatureType> = listOf(
        PolarFeatureType.HYPNOGRAM,
        PolarFeatureType.SLEEP_SCORE,
        PolarFeatureType.NIGHTLY_RECHARGE,
        PolarFeatureType.NIGHTLY_RECHARGE_GRAPH,
        PolarFeatureType.ALERTNESS,
        PolarFeatureType.SLEEP_SKIN_TEMPERATURE,
    )

    /**
     * Features of the first (30-day, forced) service sync; it fills every default feature.
     */
    @JvmStatic
    fun initialFeatures(): List<PolarFeatureType> = defaultFeatures()

    /**
     * Features the login waits for before it leaves the login screen: the account's consents,
     * profile, preferences and physical information, and the user's devices.
     */
    @JvmStatic
    fun loginPrerequisiteFeatures(): List<PolarFeatureType> = listOf(
        PolarFeatureType.CONSENTS,
        PolarFeatureType.USER_PROFILE,
        PolarFeatureType.USER_PREFERENCES,
        PolarFeatureType.USER_PHYSICAL_INFORMATION,
        PolarFeatureType.DEVICES,
    )

    /**
     * Features of the login sync: the prerequisites first, then every other default feature.
     */
    @JvmStatic
    fun loginSyncFeatures(): List<PolarFeatureType> = (loginPrerequisiteFeatures() + defaultFeatures()).distinct()

    /**
     * Other names the screens call the pull-to-sync features by.
     */
    @JvmStatic
    fun syncableFeatures(): List<PolarFeatureType> = defaultFeatures()

    @JvmStatic
    fun defaultSyncFeatures(): List<PolarFeatureType> = defaultFeatures()

    @JvmStatic
    fun defaultSyncItems(): List<PolarFeatureType> = defaultFeatures()

    /**
     * Features of the training views: the sessions and the planned targets they are done against.
     */
    @JvmStatic
    fun getWorkoutFeatures(): List<PolarFeatureType> = listOf(
        PolarFeatureType.TRAINING_SESSIONS,
        PolarFeatureType.TRAINING_SESSION_TARGETS,
    )

    /**
     * Features the profile screen edits: the profile, the physical information and the preferences.
     */
    @JvmStatic
    fun getProfileFeatures(): List<PolarFeatureType> = listOf(
        PolarFeatureType.USER_PROFILE,
        PolarFeatureType.USER_PHYSICAL_INFORMATION,
        PolarFeatureType.USER_PREFERENCES,
    )

    /**
     * Features of the user's devices: the device list, each device's settings and its firmware
     * updates.
     */
    @JvmStatic
    fun getDeviceFeatures(): List<PolarFeatureType> = listOf(
        PolarFeatureType.DEVICES,
        PolarFeatureType.DEVICE_SETTINGS,
        PolarFeatureType.DEVICE_FIRMWARE_UPDATES,
    )
}
