/*
 * Reconciles remote orthostatic test references with the local test and list references changed
 * since the last remote sync. It then stores the current time as the new remote sync time and
 * reports that window up to today.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timeutil.ProtoTimeUtils

suspend fun orthostaticTestRemoteSync(sync: OrthostaticTestSync): SyncTaskResult.Success {
    val lastSyncTime = sync.getRemoteSyncTime()
    val lastSyncJodaTime = DateTime.parse(ProtoTimeUtils.formatMillisToISO8601(lastSyncTime))
    val remoteRefs = sync.getRemoteReferencesSince(lastSyncTime)
    val localRefs = sync.dao.getOrthostaticTestReferencesSince(lastSyncJodaTime)
    val listRefs = sync.dao.getOrthostaticTestListReferencesSince(lastSyncJodaTime)
    sync.syncListWithRemote(localRefs, remoteRefs)
    sync.updateListReferences(listRefs, remoteRefs)
    // This runs only after both reconciliations finish, so an exception keeps the previous sync
    // time for the next run.
    sync.dao.setRemoteLastSyncTime(System.currentTimeMillis())
    return SyncTaskResult.Success(true, false, sync.syncFeatures, lastSyncJodaTime.toLocalDate(), LocalDate.now())
}
