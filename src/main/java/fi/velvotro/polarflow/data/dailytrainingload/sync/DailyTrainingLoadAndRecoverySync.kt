/*
 * Wraps the daily training load executor in a HistoryProtoSynchronizer and exposes it as a
 * SyncTask for full syncs. The task blocks its calling thread while the suspend sync runs. It
 * passes the task's remote and device availability flags, the device UUID and the task name, with
 * no extra entries.
 */
package fi.velvotro.polarflow.data.dailytrainingload.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class DailyTrainingLoadAndRecoverySync(
    private val executor: DailyTrainingLoadAndRecoveryExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor)
) {

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        Logger.verbose(TAG, "Getting DailyTrainingLoad default full sync task ")
        return createDailyTrainingLoadAndRecoverySyncTask(deviceUuid)
    }

    @Deprecated("")
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Remote-only date-range sync is not offered for this data; every call throws.
        throw UnsupportedOperationException("Unsupported SyncTask for DailyTrainingLoadAndRecovery!")
    }

    private fun createDailyTrainingLoadAndRecoverySyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                // runBlocking bridges the synchronous call() to the suspend sync, holding the
                // calling thread until sync returns its result.
                return runBlocking {
                    Logger.verbose(TAG, "Running DailyTrainingLoad sync task ")
                    synchronizer.sync(
                        HistoryProtoSynchronizer.SyncParams(
                            isRemoteAvailable,
                            deviceAvailable,
                            deviceUuid,
                            getName(),
                            emptySet()
                        )
                    )
                }
            }

            override fun getName(): String {
                return "DailyTrainingLoadAndRecoverySyncTask"
            }
        }
    }

    companion object {
        private const val TAG = "DailyTrainingLoadAndRecoverySync"
    }
}
