/*
 * Runs sync tasks inside one supervised coroutine scope on the IO dispatcher, gated by a shared
 * allow flag. queueSync starts a task without waiting and awaits launchSync inside the new
 * coroutine, while launchSync can be awaited directly. Both paths check the flag when the task
 * body starts and return Skipped if syncing is disabled. pauseSync cancels running children but
 * leaves the flag alone, cancelSync also clears it, and only resumeSync sets it again.
 */
package fi.velvotro.polarflow.core.sync

import app.dispatch.DispatcherSet

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncExecutorImplementation(private val dispatcherProvider: DispatcherSet) : SyncController {

    // Fresh sync allowed atomic bool
    private var syncAllowed = AtomicBoolean(true)

    // Data Sync thread control
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)

    // cancel ongoing sync and disable further syncs
    override fun cancelSync() {
        Logger.info("SyncExecutor", "Cancelling and disabling sync")
        pauseSync()
        syncAllowed.set(false)
    }

    // cancel ongoing sync
    override fun pauseSync() {
        Logger.info("SyncExecutor", "Cancelling ongoing sync")
        // cancelChildren cancels the jobs under the scope's SupervisorJob without cancelling the
        // scope itself, so later calls can still launch work.
        coroutineScope.coroutineContext.cancelChildren()
    }

    // allow sync
    override fun resumeSync() {
        Logger.info("SyncExecutor", "Allowing sync")
        syncAllowed.set(true)
    }

    // sync method, does not wait for the task to finish
    override fun queueSync(syncTask: SyncTask,
                           remoteInvolved: Boolean,
                           deviceInvolved: Boolean) {

        coroutineScope.launch {
            launchSync(syncTask, remoteInvolved, deviceInvolved)
        }
    }

    // sync method, waits for the task to finish
    override suspend fun launchSync(syncTask: SyncTask,
                                    remoteInvolved: Boolean,
                                    deviceInvolved: Boolean): SyncTaskResult {

        // Passing the scope's context makes the block a child of its SupervisorJob, so pauseSync
        // also cancels syncs awaited through this method.
        return withContext(coroutineScope.coroutineContext) {

            // The flag is read only once, at start, so clearing it later does not stop a running
            // task; only pauseSync or cancelSync does that.
            if (syncAllowed.get()) {
                Logger.verbose("SyncExecutor", "Launching " + syncTask.getName())
                syncTask.initLegacySyncTask()
                val result = syncTask.call(remoteInvolved, deviceInvolved)
                Logger.info("SyncExecutor", "Synced " + syncTask.getName() + " result: " + result.toString())
                result
            } else {
                Logger.warn("SyncExecutor", "Tried to sync " + syncTask.getName() + " but syncing is not allowed!")
                SyncTaskResult.Skipped
            }
        }
    }
}
