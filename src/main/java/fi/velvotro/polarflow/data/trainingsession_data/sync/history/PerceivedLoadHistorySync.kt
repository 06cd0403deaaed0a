/*
 * Wraps a HistoryProtoSynchronizer over the perceived-load executor in a named SyncTask for one
 * device. Calling the task blocks its thread until the suspending synchronize call returns, and
 * passes that result on.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync.history

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlin.collections.emptySet
import kotlinx.coroutines.runBlocking

class PerceivedLoadHistorySync(
    private val executor: PerceivedLoadHistoryOperationExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor),
) {

    fun createPerceivedLoadHistorySyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "PerceivedLoadHistorySyncTask"

            override fun call(): SyncTaskResult = runBlocking {
                // deviceAvailable is read from the task when call() runs, not when the task is
                // created.
                val config = HistoryProtoSynchronizer.SyncConfig(
                    false,
                    deviceAvailable,
                    deviceUuid,
                    getName(),
                    emptySet()
                )
                return@runBlocking synchronizer.synchronize(config)
            }
        }
    }
}
