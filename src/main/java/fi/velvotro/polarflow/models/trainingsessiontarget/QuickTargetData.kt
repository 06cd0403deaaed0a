/*
 * Holds a quick training target that measures one thing: duration, distance, calories, or nothing.
 * It converts that target to and from volume-target protobuf messages and to a display name. The
 * factory methods fix the kind at construction, while the value fields stay mutable. Parsing takes
 * the kind from whichever value is present in the message, and convertToProto writes the value
 * back together with a type tag. Distances are held in kilometres here and in metres in the
 * messages.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import android.content.Context
import app.units.UnitConverter
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.remote.representation.protobuf.Structures.PbVolumeTarget
import fi.velvotro.remote.representation.protobuf.Structures.PbVolumeTarget.PbVolymeTargetType
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types.PbDuration
import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType
import org.joda.time.DateTime

/**
 * The constructor is private, so instances come only from the companion factories and parsers,
 * which set the kind together with its matching values.
 */
class QuickTargetData private constructor(val volumeTargetType: QuickTargetType) {

    /**
     * toString reads only the fields that match volumeTargetType, and convertToProto does the same
     * except for NONE, which it writes using the duration fields. The other fields keep these
     * defaults: 20 minutes, 200 calories and 2 km.
     */
    var durationHours = 0
    var durationMinutes: Int = 20
    /**
     * Seconds are stored and written to the message, but they never appear in the display name.
     */
    var durationSeconds = 0
    var calories = 200
    var distanceKm = 2.0

    /**
     * Hours are left out when zero, and minutes are left out when hours are nonzero and minutes
     * are zero. For example, 1 h 30 min gives the hours string, a space, then the minutes string,
     * and 0 h 0 min shows zero minutes.
     */
    private fun getDurationString(context: Context, durationHours: Int, durationMinutes: Int): String {
        return when {
            durationHours == 0 -> context.getString(ResourceIds.string.time_minutes_short, durationMinutes.toString())
            durationMinutes == 0 -> context.getString(ResourceIds.string.time_hours_short, durationHours.toString())
            else -> context.getString(ResourceIds.string.time_hours_short, durationHours.toString()) + " " +
                    context.getString(ResourceIds.string.time_minutes_short, durationMinutes.toString())
        }
    }

    /**
     * Wraps this target as a session target with id 0, a start time of now, the name from
     * toString, empty notes, no guidance and the sport's id.
     */
    fun toQuickTrainingSessionTargetData(sport: SportReference, context: Context,
                                         isImperialUnit: Boolean): QuickTrainingSessionTargetData {
        return QuickTrainingSessionTargetData(0, DateTime.now(), toString(context, sport, isImperialUnit),
                "", listOf(), sport.sportId, this)
    }

    /**
     * Builds the name as the sport translation, a space, then the formatted value for the target's
     * kind.
     */
    fun toString(context: Context, sport: SportReference?, isImperialUnit: Boolean): String {
        var targetName = when (volumeTargetType) {
            QuickTargetType.TARGET_DURATION -> {
                sport?.translation + " " +
                        getDurationString(context, durationHours, durationMinutes)
            }
            QuickTargetType.TARGET_CALORIES -> {
                sport?.translation + " " +
                        context.getString(ResourceIds.string.create_target_value_calories, calories)
            }
            QuickTargetType.TARGET_DISTANCE -> {
                // The unit label is chosen from the same isImperialUnit flag that decides the
                // conversion below, so the number and its label stay consistent.
                val unit = context.getString(
                        if (isImperialUnit) {
                            ResourceIds.string.create_target_unit_distance_imperial
                        } else {
                            ResourceIds.string.create_target_unit_distance_metric
                        })
                // The value in distanceKm is converted to miles when the unit is imperial before
                // formatting with the imperial unit label.
                val distanceConverted = if (isImperialUnit) UnitConverter.conversions.toMiles(distanceKm) else distanceKm
                sport?.translation + " " +
                        context.getString(ResourceIds.string.create_target_value_distance, distanceConverted, unit)
            }
            // A free workout shows only the sport name, or an empty string when no sport is given.
            QuickTargetType.NONE -> sport?.translation ?: ""
        }
        // Trimming removes the separating space when the translation is empty.
        targetName = targetName.trim()
        return targetName
    }

    companion object {
        /**
         * The default arguments match the field defaults, so a call with no arguments gives a
         * 20-minute target.
         */
        fun createDurationTarget(hours: Int = 0, mins: Int = 20, secs: Int = 0): QuickTargetData {
            return QuickTargetData(QuickTargetType.TARGET_DURATION).apply {
                durationHours = hours
                durationMinutes = mins
                durationSeconds = secs
            }
        }

        fun createDistanceTarget(distanceKm: Double): QuickTargetData {
            return QuickTargetData(QuickTargetType.TARGET_DISTANCE).apply {
                this.distanceKm = distanceKm
            }
        }

        fun createCalorieTarget(calories: Int): QuickTargetData {
            return QuickTargetData(QuickTargetType.TARGET_CALORIES).apply {
                this.calories = calories
            }
        }

        fun createFreeWorkout(): QuickTargetData {
            return QuickTargetData(QuickTargetType.NONE)
        }

        /**
         * Only the first exercise target is inspected. The session counts as a quick target only
         * when that first target is a volume target.
         */
        fun isProtoQuickTarget(trainingSessionTarget: PbTrainingSessionTarget?): Boolean {
            return trainingSessionTarget != null && trainingSessionTarget.exerciseTargetCount > 0 &&
                    trainingSessionTarget.getExerciseTarget(0).targetType == PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
        }


        fun parseFromTrainingSessionTargetProto(trainingSessionTarget: PbTrainingSessionTarget?): QuickTargetData {
            // Applies the same test as isProtoQuickTarget. Any session it would reject becomes a
            // NONE target instead of an error.
            return if (trainingSessionTarget != null && trainingSessionTarget.exerciseTargetCount > 0 &&
                    trainingSessionTarget.getExerciseTarget(0).targetType == PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME) {
                val quickTargetProto = trainingSessionTarget.getExerciseTarget(0).volumeTarget
                parseFromQuickTargetProto(quickTargetProto)
            } else {
                QuickTargetData(QuickTargetType.NONE)
            }
        }

        /**
         * Checks duration first, then distance, then calories. If a message sets several of them,
         * the first one found wins, and if none is set the result is NONE. The message's own type
         * tag is not consulted.
         */
        fun parseFromQuickTargetProto(quickTargetProto: PbVolumeTarget): QuickTargetData {
            return if (quickTargetProto.hasDuration()) {
                QuickTargetData(QuickTargetType.TARGET_DURATION).apply {
                    durationHours = quickTargetProto.duration.hours
                    durationMinutes = quickTargetProto.duration.minutes
                    durationSeconds = quickTargetProto.duration.seconds
                }
            } else if (quickTargetProto.hasDistance()) {
                QuickTargetData(QuickTargetType.TARGET_DISTANCE).apply {
                    // The stored proto distance is in metres.
                    distanceKm = UnitConverter.conversions.toKilometers(quickTargetProto.distance.toDouble())
                }
            } else if (quickTargetProto.hasCalories()) {
                QuickTargetData(QuickTargetType.TARGET_CALORIES).apply {
                    calories = quickTargetProto.calories
                }
            } else {
                QuickTargetData(QuickTargetType.NONE)
            }
        }

        /**
         * NONE is written as a duration target, so a free workout read back through
         * parseFromQuickTargetProto returns as a duration target. With untouched fields that is 0
         * h 20 min 0 s.
         */
        fun convertToProto(quickTargetData: QuickTargetData): PbVolumeTarget {
            val volumeTarget = PbVolumeTarget.newBuilder()
            when (quickTargetData.volumeTargetType) {
                QuickTargetType.TARGET_DURATION, QuickTargetType.NONE -> {
                    // The type tag is set alongside the value, but parsing relies only on which
                    // value is present.
                    volumeTarget.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION
                    val durationProto = PbDuration.newBuilder()
                    durationProto.hours = quickTargetData.durationHours
                    durationProto.minutes = quickTargetData.durationMinutes
                    durationProto.seconds = quickTargetData.durationSeconds
                    volumeTarget.setDuration(durationProto)
                }
                QuickTargetType.TARGET_CALORIES -> {
                    volumeTarget.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES
                    volumeTarget.calories = quickTargetData.calories
                }
                QuickTargetType.TARGET_DISTANCE -> {
                    volumeTarget.targetType = PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE
                    // distanceKm is converted to metres before narrowing to Float, so precision beyond
                    // Float is lost.
                    val distanceMeters = UnitConverter.conversions.toMeters(quickTargetData.distanceKm)
                    // For example, 2.0 km becomes 2000.0 metres and is stored as 2000.0f.
                    volumeTarget.distance = distanceMeters.toFloat()
                }
            }
            return volumeTarget.build()
        }
    }
}
