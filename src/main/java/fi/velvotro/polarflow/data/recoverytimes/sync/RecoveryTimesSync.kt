/*
 * Builds the sync task that brings recovery times to a device through HistoryProtoSynchronizer,
 * which the executor drives. When the task runs, it first checks earlier results in the same sync
 * sequence. It returns Skipped unless the training session and daily activity tasks both
 * succeeded. Otherwise it blocks its calling thread until the suspend sync finishes and returns
 * that result.
 */
package fi.velvotro.polarflow.data.recoverytimes.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.syncsequence.SyncResultsHolder
import kotlinx.coroutines.runBlocking

class RecoveryTimesSync constructor(
    private val executor: RecoveryTimesHistoryOperationExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor)
) {

    private fun createRecoveryTimesSyncTask(sequence: SyncResultsHolder, deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = NAME

            override fun call(): SyncTaskResult {
                if (!shouldSyncRecoveryTimes(sequence)) {
                    return SyncTaskResult.Skipped
                }
                // runBlocking connects the blocking call() to the suspend sync, and it holds the
                // calling thread until the sync completes.
                return runBlocking {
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
        }
    }

    /**
     * Recovery times are synced only when both the training session and the daily activity
     * sync tasks of the sequence have succeeded.
     */
    private fun shouldSyncRecoveryTimes(sequence: SyncResultsHolder): Boolean {
        var trainingSessionResult: SyncTaskResult? = null
        var dailyActivityResult: SyncTaskResult? = null

        // Scans results in order until both are found. Before that, a later entry with a matching
        // name replaces an earlier one, and either training session task name counts.
        for (resultPair in sequence.results) {
            if (resultPair.first.getName() == "DailyActivitySyncTask") {
                dailyActivityResult = resultPair.second
            } else if (resultPair.first.getName() == "TrainingSessionSyncTask" ||
                resultPair.first.getName() == "TrainingSessionRemoteSyncTask"
            ) {
                trainingSessionResult = resultPair.second
            }

            if (trainingSessionResult != null && dailyActivityResult != null) {
                break
            }
        }

        // A task that is missing from the sequence leaves its result null. That fails the check,
        // so recovery times are skipped.
        return trainingSessionResult is SyncTaskResult.Success && dailyActivityResult is SyncTaskResult.Success
    }

    /**
     * Each call builds a new task bound to the given sequence and device.
     */
    fun getRecoveryTimesSyncTask(sequence: SyncResultsHolder, deviceUuid: DeviceUuid): SyncTask {
        return createRecoveryTimesSyncTask(sequence, deviceUuid)
    }

    companion object {
        private const val NAME = "RecoveryTimesSyncTask"
    }
}
