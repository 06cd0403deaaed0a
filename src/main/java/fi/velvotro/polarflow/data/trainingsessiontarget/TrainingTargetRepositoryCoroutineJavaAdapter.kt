/*
 * Exposes the suspending target repository to Java by running each call in runBlocking, which
 * blocks the calling thread until the repository call finishes and returns its result directly.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.data.trainingsessiontarget.data.CreateTargetResult
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetData
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

/**
 * Blocking wrappers around the suspending [TrainingSessionTargetRepository] for Java callers.
 */
class TrainingTargetRepositoryCoroutineJavaAdapter(val repository: TrainingSessionTargetRepository) {

    /**
     * Any Exception thrown by the repository is logged and turned into an UNKNOWN_REASON error
     * result, so this call returns a result instead of throwing one.
     */
    fun createTargetFromTstProto(tstProtoBytes: ByteArray): CreateTargetResult {
        return runBlocking {
            try {
                repository.createTargetFromProto(tstProtoBytes)
            } catch (e: Exception) {
                AppLogger.error("TrainingSessionTargetRepository", "Failed to createTargetFromTst", e)
                CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
            }
        }
    }

    /**
     * Unlike creation, failures here are not caught and reach the Java caller.
     */
    fun deleteTrainingTarget(ecosystemId: Long) {
        runBlocking {
            repository.deleteTarget(ecosystemId)
        }
    }

    fun editTrainingTarget(ecosystemId: Long, startTime: DateTime, protoBytes: ByteArray): Boolean {
        return runBlocking {
            repository.editTarget(ecosystemId, startTime, protoBytes)
        }
    }

    /**
     * A null from the repository is passed through unchanged.
     */
    fun getTrainingTargetData(ecosystemId: Long): TrainingSessionTargetData? {
        return runBlocking {
            repository.getTrainingTargetData(ecosystemId)
        }
    }

    /**
     * Declared for Java callers because runBlocking throws InterruptedException if the blocked
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun setTrainingTargetDeleted(ecosystemId: Long) {
        runBlocking {
            repository.setTrainingTargetDeleted(ecosystemId)
        }
    }
}
