/*
 * Reconciles local orthostatic test references with remote ones inside the given window and
 * returns that reconciliation's result.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.DateTime

suspend fun orthostaticTestTimeFrameSync(sync: OrthostaticTestSync, fromDateTime: DateTime, toDateTime: DateTime): SyncTaskResult {
    val remote = sync.getRemoteReferencesInRange(fromDateTime, toDateTime)
    val local = sync.getLocalReferencesInRange(fromDateTime, toDateTime)
    return sync.syncListWithRemote(local, remote)
}
