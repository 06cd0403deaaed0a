/*
 * Fetches remote references from the stored sync time and compares them with local tests since
 * that time. The change-log sync time is then set to now, which happens only if no earlier call
 * throws.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync

/**
 * Fitness test remote sync call
 *
 * @param sync - Fitness test sync
 */
suspend fun syncRemoteFitnessTests(sync: FitnessTestSync) {
    val syncStart = sync.getSyncTime()
    val remote = sync.getRemoteReferences(syncStart)
    val local = sync.dao.getFitnessTestsSince(DateTimeUtils.formatMillisToISO8601(syncStart))
    sync.syncWithRemote(local, remote)
    sync.dao.setChangeLogLastSyncTime(System.currentTimeMillis())
}
