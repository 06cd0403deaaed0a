/*
 * Exposes the repository's suspending target operations as plain blocking calls. Each one runs its
 * coroutine with runBlocking, which holds the calling thread until the call finishes.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData

import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime

/**
 * Blocking wrappers around the suspending repository calls, for callers written in Java.
 */
class TrainingTargetRepositoryCoroutineJavaAdapter(
  val repository: TrainingSessionTargetRepository) {

  /**
   * Of these wrappers, only this one catches exceptions. Any Exception thrown by the repository is
   * logged as a warning and returned as an Error with UNKNOWN_REASON instead of propagating.
   */
  fun createTargetFromTstProto(tstProtoBytes: ByteArray): CreateTargetResult {
    return runBlocking {
      try {
        repository.createTargetFromProto(tstProtoBytes)
      } catch (error: Exception) {
        Logger.warn("TrainingSessionTargetRepository", "Failed to createTargetFromTst", error)
        CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
      }
    }
  }

  /**
   * Unlike createTargetFromTstProto, this method and the ones below let repository exceptions
   * reach the caller.
   */
  fun getTrainingTargetData(ecosystemId: Long): TrainingSessionTargetData = runBlocking {
    repository.getTrainingTargetData(ecosystemId)
  }

  fun setTrainingTargetDeleted(ecosystemId: Long): Unit = runBlocking {
    repository.setTrainingTargetDeleted(ecosystemId)
  }

  fun deleteTrainingTarget(ecosystemId: Long): Unit = runBlocking {
    repository.deleteTarget(ecosystemId)
  }

  /**
   * Passes the repository's Boolean result back unchanged.
   */
  fun editTrainingTarget(ecosystemId: Long, startTime: DateTime, trainingSessionTargetData: TrainingSessionTargetData): Boolean = runBlocking {
    repository.editTarget(ecosystemId, startTime, trainingSessionTargetData)
  }
}
