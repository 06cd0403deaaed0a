/*
 * Lists the kinds of training session target and converts them to and from the protobuf
 * PbExerciseTargetType. Each constant pairs with the protobuf constant of the same name, so a
 * value sent through toPbExerciseTargetType and back through fromExerciseTargetType comes out
 * unchanged. A null protobuf value is the one input with no direct pair, and it reads as FREE.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType

/**
 * Types of training session targets
 */
enum class TrainingSessionTargetType {
    EXERCISE_TARGET_TYPE_FREE,
    EXERCISE_TARGET_TYPE_VOLUME,
    EXERCISE_TARGET_TYPE_PHASED,
    EXERCISE_TARGET_TYPE_ROUTE,
    EXERCISE_TARGET_TYPE_STEADY_RACE_PACE,
    EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE,
    EXERCISE_TARGET_TYPE_STRAVA_SEGMENT,
    EXERCISE_TARGET_TYPE_STRENGTH_TRAINING;

    companion object {
        /**
         * Maps protobuf exercise target type to [TrainingSessionTargetType]
         * @param type Protobuf exercise target type
         * @return Mapped [TrainingSessionTargetType], default type is [EXERCISE_TARGET_TYPE_FREE]
         */
        @JvmStatic
        fun fromExerciseTargetType(type: PbExerciseTargetType?): TrainingSessionTargetType {
            // This when expression has no else branch, so it must name every PbExerciseTargetType
            // constant to compile, and a new protobuf constant needs a branch here.
            return when (type) {
                // A missing type falls back to FREE, so fromExerciseTargetType(null) returns
                // EXERCISE_TARGET_TYPE_FREE and callers always get a non-null result.
                null,
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE -> EXERCISE_TARGET_TYPE_FREE
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME -> EXERCISE_TARGET_TYPE_VOLUME
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED -> EXERCISE_TARGET_TYPE_PHASED
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE -> EXERCISE_TARGET_TYPE_ROUTE
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE -> EXERCISE_TARGET_TYPE_STEADY_RACE_PACE
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRAVA_SEGMENT -> EXERCISE_TARGET_TYPE_STRAVA_SEGMENT
                PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING -> EXERCISE_TARGET_TYPE_STRENGTH_TRAINING
            }
        }
    }

    /**
     * Maps [TrainingSessionTargetType] to protobuf exercise target type
     * @return Mapped protobuf exercise target type
     */
    fun toPbExerciseTargetType(): PbExerciseTargetType {
        // This is exhaustive over this enum with no else branch, so adding a constant above fails
        // to compile until it gets its protobuf pair here.
        return when (this) {
            EXERCISE_TARGET_TYPE_FREE -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE
            EXERCISE_TARGET_TYPE_VOLUME -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
            EXERCISE_TARGET_TYPE_PHASED -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED
            EXERCISE_TARGET_TYPE_ROUTE -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE
            EXERCISE_TARGET_TYPE_STEADY_RACE_PACE -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE
            EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE
            EXERCISE_TARGET_TYPE_STRAVA_SEGMENT -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRAVA_SEGMENT
            EXERCISE_TARGET_TYPE_STRENGTH_TRAINING -> PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING
        }
    }
}
