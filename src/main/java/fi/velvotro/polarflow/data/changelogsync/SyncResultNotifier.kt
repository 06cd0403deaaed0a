/*
 * Passes each sync result to every listener in the set, in the set's iteration order.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.models.sync.SyncTaskResult

class SyncResultNotifier(
    private val listeners: Set<SyncResultListener>
) {
    fun notify(result: SyncTaskResult) {
        listeners.forEach { it.onSyncResult(result) }
    }
}
