/*
 * Wraps muscle load history sync in the older SyncTask interface. The full-sync task for one
 * device builds parameters from the task's availability flags and runs the history-proto
 * synchronizer. Remote-only sync over a date range is not offered.
 */
package fi.velvotro.polarflow.data.muscleload.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class MuscleLoadSync(
    private val executor: MuscleLoadHistoryOperationExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor)
) {
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createMuscleLoadHistorySyncTask(deviceUuid)

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Only the device-based full sync exists; any date-range request throws.
        throw UnsupportedOperationException("Unsupported SyncTask for muscle load history")
    }

    private fun createMuscleLoadHistorySyncTask(uuid: DeviceUuid) = object : SyncTask() {
        override fun getName(): String = "MuscleLoadHistorySyncTask"

        override fun call(): SyncTaskResult {
            // call() is synchronous, so runBlocking bridges to the suspending sync and holds the
            // calling thread until the sync ends.
            return runBlocking {
                val params = HistoryProtoSynchronizer.SyncParams(
                    isRemoteAvailable = isRemoteAvailable,
                    isDeviceAvailable = deviceAvailable,
                    deviceUuid = uuid,
                    tag = name,
                    features = emptySet()
                )
                synchronizer.sync(params)
            }
        }
    }
}
