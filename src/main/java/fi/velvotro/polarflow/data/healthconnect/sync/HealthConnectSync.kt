/*
 * Builds a sync task that, when called, blocks its thread while it asks the repository whether
 * Health Connect is enabled. If it is, the task syncs the given date range and reports Success or
 * Failed; otherwise it reports Skipped.
 */
package fi.velvotro.polarflow.data.healthconnect.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * Provides the sync task that syncs Health Connect data for a date range.
 */
class HealthConnectSync(
    private val repository: HealthConnectRepository,
    private val deviceInfoAccessor: DeviceInfo
) {

    /**
     * Both dates are captured by the returned task and used unchanged for the repository sync and
     * the success result; their order is not checked here.
     */
    fun getSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "HealthConnectSync"

            override fun call(): SyncTaskResult {
                // runBlocking lets the synchronous call() wait for the repository calls to finish.
                return runBlocking {
                    if (repository.isHealthConnectEnabled()) {
                        val success = repository.syncData(fromDate, toDate)
                        if (success) {
                            // A successful sync reports the requested range as synced and flags
                            // only the Health Connect feature, with deviceSynced always false.
                            SyncTaskResult.Success(
                                remoteSynced = true,
                                deviceSynced = false,
                                syncedFeatures = setOf(PolarFeatureType.HEALTH_CONNECT),
                                syncedFrom = fromDate,
                                syncedTo = toDate
                            )
                        } else {
                            // A false result from syncData carries no range or feature details.
                            SyncTaskResult.Failed
                        }
                    } else {
                        // With Health Connect disabled, no sync is attempted.
                        SyncTaskResult.Skipped
                    }
                }
            }
        }
    }
}
