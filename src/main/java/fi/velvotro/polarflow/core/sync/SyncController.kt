/*
 * Starts sync tasks, either awaiting a result or queued without one, and pauses, resumes or
 * cancels syncing.
 */
package fi.velvotro.polarflow.core.sync

import fi.velvotro.polarflow.models.sync.SyncTaskResult

interface SyncController {
    fun cancelSync()

    suspend fun launchSync(syncTask: SyncTask, forceSync: Boolean = true, isRecoverySync: Boolean = false): SyncTaskResult

    fun pauseSync()

    fun queueSync(syncTask: SyncTask, forceSync: Boolean, isRecoverySync: Boolean)

    fun resumeSync()
}
