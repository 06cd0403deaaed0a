/*
 * Lets callers outside coroutines run the service's target create, delete, edit and fetch
 * operations synchronously through a nested adapter. Each adapter method blocks the calling thread
 * with runBlocking until the matching service call returns. Only creation catches exceptions; the
 * other methods let failures reach the caller.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class TrainingSessionTargetService() : BaseService() {
    // Java-facing adapter that wraps the suspending target operations in blocking calls.
    class TrainingTargetServiceCoroutineJavaAdapter(val service: TrainingSessionTargetService) {
        fun createTargetFromTstProto(tstProtoBytes: ByteArray): CreateTargetResult =
            runBlocking {
                // Any Exception is logged and turned into an UNKNOWN_REASON error, so the caller
                // always gets a CreateTargetResult instead of a throw.
                try {
                    service.createTargetFromProto(tstProtoBytes)
                } catch (exception: Exception) {
                    Logger.error(
                        "TrainingSessionTargetService",
                        "Failed to createTargetFromTst",
                        exception
                    )
                    CreateTargetResult.Error(
                        CreateTargetResult.ErrorReason.UNKNOWN_REASON
                    )
                }
            }

        /**
         * The return type is inferred from deleteTarget and passed back unchanged.
         */
        fun deleteTrainingTarget(ecosystemId: Long) =
            runBlocking {
                service.deleteTarget(ecosystemId)
            }

        fun editTrainingTarget(ecosystemId: Long, startTime: DateTime, protoBytes: ByteArray): Boolean =
            runBlocking {
                service.editTarget(ecosystemId, startTime, protoBytes)
            }

        /**
         * A null result from the service passes straight through to the caller.
         */
        fun getTrainingTargetData(ecosystemId: Long): TrainingTargetData? =
            runBlocking {
                service.getTrainingTargetData(ecosystemId)
            }
    }
}
