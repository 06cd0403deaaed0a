/*
 * Copies app data into Health Connect and removes it again when the source sessions are deleted.
 * Registered sync info providers produce records. syncData inserts each batch and saves its sync
 * info in the dao, then deletes the records of sync infos flagged as deleted. Before any sync it
 * checks SDK availability, the enabled flag stored in the dao, and whether at least one provider
 * has a granted permission. The providers list is the shared state: addProvider must fill it
 * before the permission and sync methods are used. The Rx wrappers run the suspend methods on an
 * IO thread for callers that are not coroutines.
 */
package fi.velvotro.polarflow.data.healthconnect

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.HeartRateRecord
import kotlin.reflect.KClass
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.healthconnect.model.HealthConnectAvailability
import fi.velvotro.polarflow.data.healthconnect.model.SyncInfoAndRecords
import fi.velvotro.polarflow.data.healthconnect.provider.HealthConnectSyncInfoProvider
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSyncInfo
import androidx.activity.result.contract.ActivityResultContract
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

private const val EXTRA_CALLER_ID = "callerId"
private const val EXTRA_OVERLAY = "overlay"
private const val MARKET_URI = "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
private const val TAG = "HealthConnectRepository"
// Sample records after the first carry "-index" on the client record id
// (TrainingSessionSyncInfoProvider); 40 chunks of 10800 samples cover 120 h at one per second.
private const val MAX_SAMPLE_CHUNKS = 40

// Health Connect record types that belong to each sync info type
private fun SyncInfoType.toRecordClassList() = when (this) {
    SyncInfoType.SPO2 -> listOf<KClass<out Record>>(OxygenSaturationRecord::class)
    SyncInfoType.SLEEP -> listOf<KClass<out Record>>(SleepSessionRecord::class)
    // A training session maps to five record types, so deleting one training sync info makes five
    // deleteRecords calls of 40 client ids each.
    SyncInfoType.TRAINING_SESSION -> listOf<KClass<out Record>>(
        ExerciseSessionRecord::class,
        TotalCaloriesBurnedRecord::class,
        ActiveCaloriesBurnedRecord::class,
        DistanceRecord::class,
        HeartRateRecord::class
    )
    else -> emptyList()
}

class HealthConnectRepository(
    private val clientProvider: HealthConnectClientProvider,
    private val dao: HealthConnectDao,
    private val crashlytics: FirebaseCrashlytics,
    private val deviceInformationAccessor: DeviceInfo
) {
    /**
     * Insertion order matters: getSyncInfo queries providers in this order, and their record
     * batches are inserted in the same order.
     */
    val providers: MutableList<HealthConnectSyncInfoProvider<*>> = mutableListOf()

    private fun getClient(): HealthConnectClient = clientProvider.client

    fun addProvider(provider: HealthConnectSyncInfoProvider<*>) {
        providers.add(provider)
    }

    /**
     * The context is used only for its package name, which is sent as the caller id extra.
     */
    fun getHealthConnectProviderIntent(context: Context): Intent {
        // Opens the Health Connect onboarding page in the Play Store
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data =
                Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding")
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
        }

        return intent
    }

    /**
     * toSet removes duplicates, so a permission required by two providers appears once.
     */
    fun getAllRequiredPermissions(): Set<String> {
        return mutableListOf<String>()
            .also { list ->
                providers.forEach {
                    list.addAll(it.getRequiredPermissions())
                }
            }.toSet()

    }


    private suspend fun getGrantedPermissions(): Set<String> {
        return getClient().permissionController.getGrantedPermissions()
    }


    /**
     * runBlocking bridges the suspend call into Rx; Schedulers.io() keeps the blocking work off the
     * main thread, and results are delivered on the main thread.
     */
    fun getGrantedPermissionsSingle(): Single<Set<String>> {
        return Single.fromCallable {
            runBlocking {
                getGrantedPermissions()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Any exception thrown by hasAllPermissions reaches the subscriber as onError, because
     * Single.fromCallable turns it into an error.
     */
    fun getHasAllPermissionsSingle(): Single<Boolean> {
        return Single.fromCallable {
            runBlocking {
                hasAllPermissions()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun getHealthConnectAvailability(): HealthConnectAvailability {
        return when (clientProvider.status) {
            // Any status code not listed falls to else and is also reported as UNAVAILABLE.
            HealthConnectClient.SDK_UNAVAILABLE -> HealthConnectAvailability.UNAVAILABLE
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> HealthConnectAvailability.UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
            HealthConnectClient.SDK_AVAILABLE -> HealthConnectAvailability.AVAILABLE
            else -> HealthConnectAvailability.UNAVAILABLE
        }
    }


    /**
     * This is not a pure read: when Health Connect is unavailable, isHealthConnectEnabled also
     * stores false.
     */
    fun getHealthConnectEnabledSingle(): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            runBlocking {
                isHealthConnectEnabled()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Completes normally even when the revoke fails, because revokeAllPermissions catches and logs
     * the exception.
     */
    fun getRevokeAllPermissionsCompletable(): Completable {
        return Completable.fromAction {
            runBlocking {
                revokeAllPermissions()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSetHealthConnectEnabledCompletable(enabled: Boolean): Completable {
        return Completable.fromAction {
            runBlocking {
                setHealthConnectEnabled(enabled)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSettingsIntent(): Intent {
        return Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
    }

    /**
     * With no providers registered the required list is empty and containsAll returns true, so the
     * answer depends only on availability.
     */
    suspend fun hasAllPermissions(): Boolean {
        if (getHealthConnectAvailability() != HealthConnectAvailability.AVAILABLE) {
            return false
        }
        val requiredPermissions = mutableListOf<String>().also { list ->
            providers.forEach {
                list.addAll(it.getRequiredPermissions())
            }
        }
        val grantedPermissions = getClient().permissionController.getGrantedPermissions()

        return grantedPermissions.containsAll(requiredPermissions)
    }

    /**
     * True if at least one of the given permissions is granted. For example, {A, B} with only B
     * granted gives true. An empty set always gives false.
     */
    private suspend fun hasAnyPermissions(requiredPermissions: Set<String>): Boolean {
        if (getHealthConnectAvailability() != HealthConnectAvailability.AVAILABLE) {
            return false
        }
        val grantedPermissions = getClient().permissionController.getGrantedPermissions()

        var result = false

        requiredPermissions.forEach { permission ->
            if (grantedPermissions.contains(permission)) {
                result = true
            }
        }

        return result
    }


    /**
     * When the SDK is unavailable, the stored flag is reset to false, so it stays off after Health
     * Connect becomes available again.
     */
    suspend fun isHealthConnectEnabled(): Boolean {
        if (getHealthConnectAvailability() == HealthConnectAvailability.AVAILABLE) {
            return dao.isHealthConnectEnabled()
        }

        dao.setHealthConnectEnabled(false)
        return false
    }

    /**
     * The contract takes the permission strings to request and returns the set the user granted.
     * Its input would typically be getAllRequiredPermissions().
     */
    fun requestPermissionsActivityContract(): ActivityResultContract<Set<String>, Set<String>> {
        return PermissionController.createRequestPermissionResultContract()
    }

    /**
     * Failures are logged but not rethrown, so callers cannot tell whether the revoke took effect.
     */
    suspend fun revokeAllPermissions() {
        try {
            Logger.debug(TAG, "Revoking all permissions")
            getClient().permissionController.revokeAllPermissions()
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to revoke Health Connect permissions", e)
        }
    }

    suspend fun setHealthConnectEnabled(enabled: Boolean) {
        dao.setHealthConnectEnabled(enabled)
    }

    /**
     * For each sync info, deletes the matching records of every mapped record type by client
     * record id, then removes the sync info from the dao.
     */
    private suspend fun deleteSyncInfos(syncInfos: List<HealthConnectSyncInfo>) {
        if (syncInfos.isEmpty()) {
            return
        }
        Logger.verbose(TAG, "Got ${syncInfos.size} records to delete from Health Connect")
        for (info in syncInfos) {
            val recordClasses = info.type.toRecordClassList()

            // continue also skips dao.deleteSyncInfo below, so sync infos of unmapped types stay
            // in the dao.
            if (recordClasses.isEmpty()) {
                continue
            }

            for ( recordType in recordClasses) {
                try {
                    getClient().deleteRecords(
                        recordType,
                        emptyList(),
                        listOf(info.id) + (1 until MAX_SAMPLE_CHUNKS).map { "${info.id}-$it" }
                    )
                } catch (e: Exception) {
                    // A failure on one record type is logged and reported, and the loop goes on to
                    // the next type.
                    Logger.warn(TAG, "Failed to delete records", e)
                    crashlytics.recordException(e)
                }
            }

            // Runs after every record type has been tried, whether or not its delete call
            // succeeded.
            dao.deleteSyncInfo(info.type, info.id)
        }
    }

    /**
     * Returns whether every queried provider answered without throwing, together with all records
     * gathered from those providers.
     */
    private suspend fun getSyncInfo(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Pair<Boolean, List<SyncInfoAndRecords>> {
        // Fetched once and passed to each provider, while the filter below queries granted
        // permissions again for each provider.
        val latestPermissions = getGrantedPermissions()
        // A provider qualifies if any one of its required permissions is granted, not all of them.
        val syncable = providers.filter { provider ->
            hasAnyPermissions(provider.getRequiredPermissions()).also {
                Logger.verbose(TAG, "Have permissions for ${provider::class.java.name}: $it")
            }
        }

        var latestSyncSucceeded = true
        var allRecords = mutableListOf<SyncInfoAndRecords>()

        syncable.forEach { provider ->
            try {

                allRecords.addAll(
                    provider.getSyncInfo(latestPermissions, fromDate, toDate)
                )
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to get sync info!", e)
                latestSyncSucceeded = false
                crashlytics.recordException(e)
            }
        }

        return Pair(latestSyncSucceeded, allRecords)
    }


    /**
     * Returns true only if availability, the enabled flag and permissions all pass, every provider
     * answered, and every insert succeeded. Any other outcome returns false.
     */
    suspend fun syncData(fromDate: LocalDate, toDate: LocalDate): Boolean {
        if (getHealthConnectAvailability() != HealthConnectAvailability.AVAILABLE) {
            Logger.debug(TAG, "Health Connect not available")
            return false
        }

        // This also resets the stored flag to false when unavailable, but availability was already
        // checked just above.
        if (!isHealthConnectEnabled()) {
            Logger.debug(TAG, "Health Connect not enabled")
            return false
        }
        // This gate only stops the sync when no provider has any granted permission. The
        // per-provider filtering happens again in getSyncInfo.
        val anySyncable = providers.any { provider ->
            hasAnyPermissions(provider.getRequiredPermissions())
        }

        if (!anySyncable) {
            Logger.debug(TAG, "No permissions granted; cannot sync data")
            return false
        }

        Logger.debug(TAG, "syncData(): fromDate=$fromDate, toDate=$toDate")

        try {
            Logger.verbose(TAG, "Syncing with Health Connect...")

            var getSyncInfo = getSyncInfo(fromDate, toDate)
            var latestSyncSucceeded = getSyncInfo.first
            var syncNew = getSyncInfo.second
                .filter { !it.syncInfo.deleted }


            Logger.verbose(TAG, "Got ${syncNew.size} new or updated sync infos")

            // Add all new data
            for (info in syncNew) {
                Logger.verbose(
                    TAG,
                    "There is ${info.records.size} records in ${info.syncInfo.type}"
                )
                try {
                    // The sync info is saved only after its records were inserted, so a failed
                    // insert leaves no sync info for that batch.
                    getClient().insertRecords(info.records)
                    dao.insertSyncInfo(info.syncInfo)
                } catch (e: Exception) {
                    // A failed batch marks the result false, but the remaining batches are still
                    // inserted.
                    latestSyncSucceeded = false
                    Logger.warn(TAG, "Failed to insert Health Connect records", e)
                    crashlytics.log("Insert failed for ${info.syncInfo.type} with ${info.records.size} records")
                    crashlytics.recordException(e)
                }
            }

            // Delete data for removed items
            deleteSyncInfos(dao.getDeletedSyncInfos())

            // Deletion runs even when some inserts failed. A failed deleteRecords call does not
            // change the result, but an exception from the dao calls reaches the outer catch and
            // returns false.
            return latestSyncSucceeded
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to sync Health Connect data", e)
            crashlytics.recordException(e)
            return false
        }
    }

    companion object {
        private const val TAG = "HealthConnectRepository"
    }
}
