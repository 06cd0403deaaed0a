/*
 * One named sync step, run by a suspending call that returns a SyncTaskResult.
 */
package fi.velvotro.polarflow.core.sync

import fi.velvotro.polarflow.models.sync.SyncTaskResult

interface SyncTask {
    suspend fun call(forceSync: Boolean, isRecoverySync: Boolean): SyncTaskResult

    fun getName(): String

    /**
     * Empty by default; an implementation may override it.
     */
    fun initLegacySyncTask() {
    }
}
