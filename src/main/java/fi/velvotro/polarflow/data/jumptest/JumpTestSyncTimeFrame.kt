/*
 * Reconciles local and remote jump tests within the from–to range and returns syncWithRemote's
 * result unchanged.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.DateTime

suspend fun JumpTestSync.syncTimeFrame(
    from: DateTime,
    to: DateTime
): SyncTaskResult {
    val localReferences = getLocalReferencesInRange(from, to)
    val remoteReferences = getRemoteReferencesInRange(from, to)
    return syncWithRemote(localReferences, remoteReferences)
}
