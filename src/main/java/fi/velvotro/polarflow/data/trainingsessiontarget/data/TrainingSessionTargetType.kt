/*
 * Mirrors the protobuf exercise target type as an app-side enum with a one-to-one converter from
 * the protobuf value.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType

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
        @JvmStatic
        fun fromExerciseTargetType(exerciseTargetType: PbExerciseTargetType?): TrainingSessionTargetType {
            // There is no else branch, so this when must cover every PbExerciseTargetType
            // constant; a constant added to the protobuf enum needs a matching branch here.
            return when (exerciseTargetType) {
                // Null, as passed by createFromProto when there is no exercise target, is treated
                // as a free target.
                null -> EXERCISE_TARGET_TYPE_FREE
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
}
