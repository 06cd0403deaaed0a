/*
 * Pulls jump-test changes made since the stored sync time. It fetches remote references after that
 * time and local tests and list references since the same instant in UTC, then reconciles the
 * tests before the list references.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

suspend fun JumpTestSync.syncRemoteJumpTests(): SyncTaskResult.Success {
    val lastSync = getSyncTime()
    val lastSyncDateTime = DateTime(lastSync, DateTimeZone.UTC)
    val remoteReferences = getRemoteReferences(lastSync)
    val localReferences = dao.getLocalJumpTestsSince(lastSyncDateTime)
    Logger.verbose("JumpTestSync", "Remote references: $remoteReferences")
    Logger.verbose("JumpTestSync", "Local references: $localReferences")
    val localListReferences = dao.getJumpTestListReferencesSince(lastSyncDateTime)
    syncWithRemote(localReferences, remoteReferences)
    updateListReferences(localListReferences, remoteReferences)
    // The new sync time is stored only after both sync steps return, so if either throws, the next
    // run covers the same window again.
    dao.setChangeLogLastSyncTime(System.currentTimeMillis())
    return SyncTaskResult.Success(
            true,
            false,
            syncFeatures,
            LocalDate(lastSync),
            LocalDate.now())
}
