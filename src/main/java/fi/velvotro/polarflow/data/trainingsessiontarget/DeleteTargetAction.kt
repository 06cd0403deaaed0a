/*
 * Deletes one target by id, running the remote delete and the local mark-as-deleted concurrently
 * inside one coroutine scope.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class DeleteTargetAction(private val service: TrainingSessionTargetService, private val ecosystemId: Long) {

    suspend fun execute(): Unit = coroutineScope {
        Logger.info("TrainingSessionTargetService", "Delete Training Target with id:$ecosystemId")
        val remoteDelete = async {
            try {
                // Remote failures are only logged, so the local deletion still stands and execute
                // does not throw for them.
                service.api.deleteTarget(service.currentUserProvider.getUserId(), ecosystemId)
            } catch (ex: Exception) {
                Logger.warn("TrainingSessionTargetService", "Failed to delete the Target (id:$ecosystemId) from REMOTE $ex")
            }
        }
        val databaseDelete = async { service.dao.markAsDeleted(ecosystemId) }
        // A database failure propagates out of execute and cancels the remote job.
        databaseDelete.await()
        remoteDelete.await()
    }
}
