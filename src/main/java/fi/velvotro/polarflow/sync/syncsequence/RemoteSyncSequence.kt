/*
 * Runs a fixed list of sync tasks and publishes their lifecycle as a ServiceSyncStatus state flow.
 * The base class drives the callbacks. onPreExecute starts an analytics tracker, then emits Idle
 * and a small starting progress. onProgress turns completed-task counts into percentages, and
 * onPostExecute or onCancelled emits the final status. Every emission is launched as a coroutine
 * in the supplied scope. The tracker is created in onPreExecute and completed in onPostExecute.
 */
package fi.velvotro.polarflow.sync.syncsequence

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.sync.ServiceSyncStatus
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncTaskAnalyticsEvent
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class RemoteSyncSequence(
    private val syncTasks: List<SyncTask>,
    private val scope: CoroutineScope
) : AbstractSyncSequence() {

    private val _stateFlow = MutableStateFlow<ServiceSyncStatus>(ServiceSyncStatus.Idle)
    val stateFlow: StateFlow<ServiceSyncStatus>
        get() = _stateFlow

    override fun getSyncTaskSequence(): List<SyncTaskInfo> =
        syncTasks.map { syncTask -> getSyncTaskInfo(syncTask, false, false) }.toMutableList()

    /**
     * Stays null until onPreExecute runs, so a result that arrives before any start records
     * nothing.
     */
    private var tracker: SyncTaskAnalyticsEvent? = null

    override val name: String get() = "RemoteSyncSequence"

    override fun onCancelled() {
        super.onCancelled()
        scope.launch {
            _stateFlow.emit(ServiceSyncStatus.Cancelled)
        }
    }

    override fun onPostExecute(result: SyncTaskResult) {
        super.onPostExecute(result)
        // Any result other than Success counts as a failure, for both the analytics event and
        // Finished.
        val success = result is SyncTaskResult.Success
        tracker?.complete(success)

        scope.launch {
            _stateFlow.emit(ServiceSyncStatus.Finished(success))
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        tracker = SyncTaskAnalyticsEvent(BaseApplication.getComponent().get(AnalyticsSink::class.java), name).apply { start() }

        scope.launch {
            _stateFlow.emit(ServiceSyncStatus.Idle)

            // Initial progress as soon as the sync has started, at most 5 percent
            val progress = (1.0 / mTotalTaskCount * 100 * 0.5).roundToInt()
            // Example: 4 tasks give 12.5, which rounds to 13 and is capped to 5. 200 tasks give
            // 0.25, which rounds to 0 and falls back to 5.
            _stateFlow.emit(ServiceSyncStatus.Progress(if (progress > 0) min(progress, 5) else 5))
        }
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        // Example: 3 of 4 tasks gives 75. 4 of 4 gives 100, which is capped at 95, leaving the end
        // to Finished.
        val progressPercent = ((progress / mTotalTaskCount.toDouble()) * 100).roundToInt()

        scope.launch {
            _stateFlow.emit(ServiceSyncStatus.Progress(min(progressPercent, 95)))
        }
    }
}
