/*
 * Holds a quick volume target: a duration, a distance or a calorie goal, with the type field
 * saying which one applies. The companion detects such a target in a training target proto, reads
 * it into this class, and writes it back to a volume proto. Fields that the proto does not set
 * keep their defaults of 20 minutes, 2.0 km and 200 calories. Only the fields of the selected type
 * are written back.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.remote.representation.protobuf.Structures.PbVolumeTarget
import fi.velvotro.remote.representation.protobuf.Structures.PbVolumeTarget.PbVolymeTargetType
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types.PbDuration
import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType

import units.DistanceUtils

class QuickTargetData {
    /**
     * This default is also the type that is kept when parsing finds no known field.
     */
    var volumeTargetType: QuickTargetType = QuickTargetType.TARGET_DURATION

    var durationHours: Int = 0
    var durationMinutes: Int = 20
    var durationSeconds: Int = 0

    var distanceKm: Double = 2.0

    var calories: Int = 200

    companion object {

        /**
         * Only the first exercise target is checked; a null proto or one with no exercise targets
         * is not a quick target.
         */
        fun isProtoQuickTarget(protoTarget: PbTrainingSessionTarget?): Boolean {
            if (protoTarget != null) {
                if (protoTarget.exerciseTargetCount > 0 &&
                    protoTarget.getExerciseTarget(0).targetType == PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Applies the same check as isProtoQuickTarget. When the check fails, the result is a
         * default object rather than null.
         */
        fun parseFromTrainingSessionTargetProto(protoTarget: PbTrainingSessionTarget?): QuickTargetData {
            val quickTargetData = QuickTargetData()
            if (protoTarget != null) {
                if (protoTarget.exerciseTargetCount > 0 &&
                    protoTarget.getExerciseTarget(0).targetType == PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
                ) {
                    val quickTarget = protoTarget.getExerciseTarget(0).volumeTarget
                    return parseFromQuickTargetProto(quickTarget)
                }
            }
            return quickTargetData
        }

        /**
         * Duration takes precedence over distance, and distance over calories. So a proto with
         * several fields set is read as a duration target.
         */
        fun parseFromQuickTargetProto(quickTargetProto: PbVolumeTarget): QuickTargetData {
            val quickTargetData = QuickTargetData()
            if (quickTargetProto.hasDuration()) {
                quickTargetData.volumeTargetType = QuickTargetType.TARGET_DURATION
                quickTargetData.durationHours = quickTargetProto.duration.hours
                quickTargetData.durationMinutes = quickTargetProto.duration.minutes
                quickTargetData.durationSeconds = quickTargetProto.duration.seconds
            } else if (quickTargetProto.hasDistance()) {
                quickTargetData.volumeTargetType = QuickTargetType.TARGET_DISTANCE
                // The proto's distance goes through DistanceUtils.metersToKilometers before it is
                // stored in distanceKm.
                quickTargetData.distanceKm = DistanceUtils.metersToKilometers(quickTargetProto.distance)
            } else if (quickTargetProto.hasCalories()) {
                quickTargetData.volumeTargetType = QuickTargetType.TARGET_CALORIES
                quickTargetData.calories = quickTargetProto.calories
            } else {
                // This data can't be parsed in the current version
            }
            return quickTargetData
        }

        /**
         * Writes only the fields that belong to the current type. The distance goes back through
         * DistanceUtils.kilometersToMeters and is narrowed to a float.
         */
        fun convertToProto(quickTargetData: QuickTargetData): PbVolumeTarget {
            val builder = PbVolumeTarget.newBuilder()
            when (quickTargetData.volumeTargetType) {
                QuickTargetType.TARGET_DURATION -> {
                    builder.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION
                    val durationBuilder = PbDuration.newBuilder()
                    durationBuilder.hours = quickTargetData.durationHours
                    durationBuilder.minutes = quickTargetData.durationMinutes
                    durationBuilder.seconds = quickTargetData.durationSeconds
                    builder.setDuration(durationBuilder)
                }
                QuickTargetType.TARGET_DISTANCE -> {
                    builder.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE
                    builder.distance = DistanceUtils.kilometersToMeters(quickTargetData.distanceKm).toFloat()
                }
                QuickTargetType.TARGET_CALORIES -> {
                    builder.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES
                    builder.calories = quickTargetData.calories
                }
            }
            return builder.build()
        }
    }
}
