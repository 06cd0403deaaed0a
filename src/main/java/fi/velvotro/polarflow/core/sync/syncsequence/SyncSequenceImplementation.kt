/*
 * Runs its tasks one after another in the calling coroutine, stores each task's result by name and
 * folds them with `and` into one result. The show callback and the analytics start run before the
 * first task. The hide callback and the analytics completion run once after the loop ends, whether
 * it finishes, is cancelled or throws. Start, progress and finish states are each emitted from a
 * coroutine launched in the given scope.
 */
package fi.velvotro.polarflow.core.sync.syncsequence

import fi.velvotro.polarflow.core.analytics.TimedAnalyticsEvent
import fi.velvotro.polarflow.core.sync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SyncSequenceImplementation(
    val syncTasks: List<SyncTask>,
    private val sequenceName: String,
    private val scope: CoroutineScope,
    private val syncTracker: TimedAnalyticsEvent,
    private val onShowNotification: () -> Unit,
    private val onHideNotification: () -> Unit
) : SyncSequence {
    override fun getName() = sequenceName

    private val statusFlow: MutableStateFlow<FeatureSyncStatus> =
        MutableStateFlow(FeatureSyncStatus.SyncStarted)

    override val resultFlow: Flow<FeatureSyncStatus>
        get() = statusFlow

    /**
     * Keyed by task name, so two tasks with the same name leave only the later result.
     */
    private val results = ConcurrentHashMap<String, SyncTaskResult>()

    override val result: SyncSequenceResult
        get() = SyncSequenceResult(results)

    private fun onPostExecute(result: SyncTaskResult?) {
        onHideNotification()
        // A null result, which happens when the task list is empty, counts as unsuccessful.
        val syncSuccessful = result?.isValid() == true
        syncTracker.complete(syncSuccessful)
        scope.launch {
            // Only Cancelled gets its own status; every other result, including Failed, becomes
            // SyncFinished with its validity flag.
            if (result == SyncTaskResult.Cancelled)
                statusFlow.emit(FeatureSyncStatus.SyncCancelled)
            else {
                statusFlow.emit(FeatureSyncStatus.SyncFinished(syncSuccessful))
            }
        }
        Logger.verbose(sequenceName, "onPostExecute result: $result")
    }

    private fun onPreExecute() {
        onShowNotification()
        syncTracker.start()
        scope.launch {
            statusFlow.emit(FeatureSyncStatus.SyncStarted)

            // Initial progress, capped at 5 percent
            val initialProgress: Int =
                ((1.0 / syncTasks.size) * 100 * 0.5).roundToInt().let {
                    // Worked numbers: 4 tasks give 12.5, which rounds to 13 and is capped to 5. 20
                    // tasks give 3. More than 100 tasks round to 0 and fall back to 5, and so does
                    // an empty list, whose infinite quotient is capped.
                    if (it > 0) min(it, 5) else 5
                }

            statusFlow.emit(
                FeatureSyncStatus.SyncInProgress(initialProgress)
            )
        }
        Logger.verbose(sequenceName, "Starting to sync ${syncTasks.size} SyncTasks")
    }

    private fun onProgress(progress: Int) {
        // The count is of finished tasks, so 3 of 4 gives 75. The last task gives 100, but the cap
        // keeps it at 95, leaving completion to SyncFinished.
        val realProgress =
            (progress.toDouble() / syncTasks.size * 100).roundToInt()

        scope.launch {
            statusFlow.emit(
                FeatureSyncStatus.SyncInProgress(min(realProgress, 95))
            )
        }

        Logger.verbose(sequenceName, "onProgress: $progress")
    }

    private suspend fun syncAndAddToResults(
        task: SyncTask,
        forceSync: Boolean,
        checkRemote: Boolean
    ): SyncTaskResult =
        task.call(forceSync, checkRemote).also { res ->
            results[task.getName()] = res
        }

    override suspend fun call(forceSync: Boolean, checkRemote: Boolean): SyncTaskResult {
        onPreExecute()
        var result: SyncTaskResult? = null
        try {
            syncTasks.forEachIndexed { index, task ->
                coroutineContext.ensureActive()
                task.initLegacySyncTask()
                // The elvis runs the right side only when result is still null, so each task is
                // called exactly once: the first result is the seed and later ones are combined
                // with `and`.
                result = result?.and(syncAndAddToResults(task, forceSync, checkRemote))
                    ?: syncAndAddToResults(task, forceSync, checkRemote)
                onProgress(index + 1)
            }
        } catch (e: CancellationException) {
            Logger.info(sequenceName, "Sequence was cancelled")
            result = SyncTaskResult.Cancelled
        } catch (e: Exception) {
            Logger.warn(sequenceName, "Failed to sync", e)
            result = SyncTaskResult.Failed
        }
        onPostExecute(result)
        // An empty task list returns Skipped, while the flow was already given an unsuccessful
        // SyncFinished.
        return result ?: SyncTaskResult.Skipped
    }
}
