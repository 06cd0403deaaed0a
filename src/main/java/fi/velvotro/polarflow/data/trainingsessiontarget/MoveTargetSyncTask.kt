package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Sync task that moves an existing target to a new start time.
 */
internal class MoveTargetSyncTask(private val service: TrainingSessionTargetService,
                                  private val ecosystemId: Long, private val newStartTime: String) : SyncTask() {

    /**
     * Runs the move synchronously and reports failure when it throws.
     */
    override fun call(): SyncTaskResult {
        return try {
            // runBlocking blocks the sync thread until the move finishes, so the result reflects
            // the completed call.
            runBlocking {
                service.moveTarget(ecosystemId, newStartTime)
            }
            SyncTaskResult.Success(false, false)
        } catch (ex: Exception) {
            Logger.error("TrainingSessionTargetService", "$name failed", ex)
            SyncTaskResult.Failed
        }
    }

    /**
     * The name differs from the class name and is what appears in failure logs.
     */
    override fun getName(): String {
        return "MovedTargetSyncTask"
    }
}
