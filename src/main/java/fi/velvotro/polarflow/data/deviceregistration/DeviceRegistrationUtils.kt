/*
 * Wraps the sync manager's launch call in a suspending function that yields a SyncTaskResult
 * instead of null.
 */
package fi.velvotro.polarflow.data.deviceregistration

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeSync(
    syncManager: SyncManager,
    task: SyncTask,
    deviceInvolved: Boolean,
    remoteInvolved: Boolean,
): SyncTaskResult =
    withContext(Dispatchers.IO) {
        // A null launch handle and a null outcome from get() both become SyncTaskResult.Failed, so
        // callers never handle null.
        return@withContext syncManager.launchFromSource(task, null, deviceInvolved, remoteInvolved)?.get() as SyncTaskResult?
            ?: SyncTaskResult.Failed
    }
