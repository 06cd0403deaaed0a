/*
 * Maps protobuf exercise-status replies to app models: the status reply becomes a
 * RemoteExerciseStatus, and the start and stop result enums become ExerciseResult values. The
 * state uses an exhaustive when, the type falls back to null, and the start and stop results go
 * through a lookup table that throws for unmapped values. Each call builds its own result, and the
 * object holds no state, so calls can come in any order.
 */
package fi.velvotro.polarflow.core.utils

import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseResult
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseState
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseType
import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus
import org.joda.time.DateTime
import protocol.PftpResponse.PbPftpGetExerciseStatusResult
import protocol.PftpResponse.PbPftpStartExerciseResult
import protocol.PftpResponse.PbPftpStopExerciseResult

object ExerciseStatusMapper {
    /**
     * Looks the receiver up in the given map and throws IllegalArgumentException for any value
     * without an entry, so the table decides which proto values are accepted.
     */
    private fun <K, V> K.mapProtoValue(map: Map<K, V>): V {
        return map[this] ?: throw IllegalArgumentException("Unknown proto value: $this")
    }

    fun toRemoteExerciseStatus(proto: PbPftpGetExerciseStatusResult): RemoteExerciseStatus {
        // This when has no else branch, so as an expression it must cover every enum constant; a
        // constant added to the proto enum stops compilation here until it is mapped.
        val exerciseState = when (proto.exerciseState) {
            PbPftpGetExerciseStatusResult.PbExerciseState.EXERCISE_STATE_OTHER -> ExerciseState.STATE_OTHER
            PbPftpGetExerciseStatusResult.PbExerciseState.EXERCISE_STATE_RUNNING -> ExerciseState.STATE_RUNNING
            PbPftpGetExerciseStatusResult.PbExerciseState.EXERCISE_STATE_PAUSED -> ExerciseState.STATE_PAUSED
            PbPftpGetExerciseStatusResult.PbExerciseState.EXERCISE_STATE_OFF -> ExerciseState.STATE_OFF
        }
        // Any type outside the four listed, including an unrecognized enum value, yields a null
        // exercise type instead of an exception.
        val exerciseType = when (proto.exerciseType) {
            PbPftpGetExerciseStatusResult.PbExerciseType.EXERCISE_TYPE_OTHER -> ExerciseType.TYPE_OTHER
            PbPftpGetExerciseStatusResult.PbExerciseType.EXERCISE_TYPE_NORMAL -> ExerciseType.TYPE_NORMAL
            PbPftpGetExerciseStatusResult.PbExerciseType.EXERCISE_TYPE_REMOTE -> ExerciseType.TYPE_REMOTE
            PbPftpGetExerciseStatusResult.PbExerciseType.EXERCISE_TYPE_AUTOMATIC -> ExerciseType.TYPE_AUTOMATIC
            else -> null
        }
        var startTime: DateTime? = null
        val sportIdentifier = proto.sportIdentifier.value.toInt()
        // Without a date, startTime stays null; otherwise the local date-time is placed in the
        // device's default zone by Joda's LocalDateTime.toDateTime.
        if (proto.startTime.hasDate()) {
            startTime = proto.startTime.toLocalDateTime().toDateTime()
        }
        return RemoteExerciseStatus(exerciseState, exerciseType, sportIdentifier, startTime)
    }

    /**
     * The table maps six start results; any other constant makes mapProtoValue throw.
     */
    fun toStartExerciseResult(protoResult: PbPftpStartExerciseResult.PbStartExerciseResult): ExerciseResult {
        return protoResult.mapProtoValue(
            mapOf(
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_OTHER to ExerciseResult.RESULT_OTHER,
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_SUCCESS to ExerciseResult.RESULT_SUCCESS,
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_EXE_ONGOING to ExerciseResult.RESULT_EXE_ONGOING,
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_LOW_BATTERY to ExerciseResult.RESULT_LOW_BATTERY,
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_SDK_MODE to ExerciseResult.RESULT_SDK_MODE,
                PbPftpStartExerciseResult.PbStartExerciseResult.RESULT_UNKNOWN_SPORT to ExerciseResult.RESULT_UNKNOWN_SPORT
            )
        )
    }

    /**
     * Only three stop results are mapped, so any other constant makes mapProtoValue throw
     * IllegalArgumentException.
     */
    fun toStopExerciseResult(protoResult: PbPftpStopExerciseResult.PbStopExerciseResult): ExerciseResult {
        return protoResult.mapProtoValue(
            mapOf(
                PbPftpStopExerciseResult.PbStopExerciseResult.RESULT_OTHER to ExerciseResult.RESULT_OTHER,
                PbPftpStopExerciseResult.PbStopExerciseResult.RESULT_SUCCESS to ExerciseResult.RESULT_SUCCESS,
                PbPftpStopExerciseResult.PbStopExerciseResult.RESULT_EXE_NOT_RUNNING to ExerciseResult.RESULT_EXE_NOT_RUNNING
            )
        )
    }
}
