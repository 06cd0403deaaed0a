/*
 * Builds a flat summary of a training-session target from its protobuf form and maps the target's
 * kind to string resources for a glyph and a title. createFromProto reads only the first exercise
 * target, substitutes defaults for absent fields, and turns its target type and volume target into
 * enums through their own converters. The static glyph lookup serves both Java callers and the
 * instance getGlyphResource. getNameResource repeats the same branching for title strings but
 * exists only on the instance.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarmathadt.types.Sport
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import org.joda.time.DateTime

data class TrainingSessionTargetSummary(
    val sugarId: Long = 0,
    val ecosystemId: Long,
    val startTime: DateTime,
    val targetName: String,
    val targetNotes: String,
    val sportId: Int,
    val lastModifiedMillis: Long = 0,
    val targetType: TrainingSessionTargetType,
    val quickTargetType: QuickTargetType? = null
) {
    companion object {
        @JvmStatic
        fun createFromProto(protoData: PbTrainingSessionTarget?,
                            sugarId: Long = 0,
                            ecosystemId: Long = 0,
                            lastModifiedMillis: Long = 0): TrainingSessionTargetSummary {
            // Only the first exercise target is read and any further ones are ignored; an empty
            // list gives null, so every field derived from it falls back to a default.
            val exerciseTarget = protoData?.takeIf { it.exerciseTargetCount > 0 }?.getExerciseTarget(0)
            // Arguments are positional and must follow the constructor order. With no exercise
            // target, the sport becomes Sport.OTHER_OUTDOOR.value and both converters receive
            // null. A missing name or description becomes an empty string.
            return TrainingSessionTargetSummary(
                sugarId,
                ecosystemId,
                // Falls back to the epoch when the target has no start time
                protoData?.takeIf { it.hasStartTime() }?.let { DateTimeUtils.toDateTime(it.startTime) } ?: DateTime.parse("1970-01-01T00:00:00.000Z"),
                protoData?.name?.text ?: "",
                protoData?.description?.text ?: "",
                exerciseTarget?.sportId?.value?.toInt() ?: Sport.OTHER_OUTDOOR.value,
                lastModifiedMillis,
                TrainingSessionTargetType.fromExerciseTargetType(exerciseTarget?.targetType),
                QuickTargetType.fromExerciseTargetType(exerciseTarget?.volumeTarget)
            )
        }

        @JvmStatic
        fun getGlyphResource(targetType: TrainingSessionTargetType?, quickTargetType: QuickTargetType?) : Int {
            // A null targetType reaches the else branch and gets the free-target glyph. For
            // example, VOLUME with TARGET_CALORIES gives glyph_calories_target, and VOLUME with a
            // null quick type gives the duration glyph.
            return when (targetType) {
                TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME -> {
                    when (quickTargetType) {
                        QuickTargetType.TARGET_DISTANCE -> R.string.glyph_distance_target
                        QuickTargetType.TARGET_CALORIES -> R.string.glyph_calories_target
                        else -> R.string.glyph_duration_target
                    }
                }
                TrainingSessionTargetType.EXERCISE_TARGET_TYPE_PHASED -> R.string.glyph_phased_target
                // Both race-pace kinds share one glyph. FREE, ROUTE, STRAVA_SEGMENT and
                // STRENGTH_TRAINING fall through to the free-target glyph.
                TrainingSessionTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE -> R.string.glyph_race_pace_target
                TrainingSessionTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> R.string.glyph_race_pace_target
                else -> R.string.glyph_target_free
            }
        }

    }

    fun getGlyphResource() : Int {
        return getGlyphResource(targetType, quickTargetType)
    }

    fun getNameResource() : Int {
        // Branches exactly like getGlyphResource but returns a title string, so a new target kind
        // needs a case in both places to stay consistent.
        return when (targetType) {
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME -> {
                when (quickTargetType) {
                    QuickTargetType.TARGET_DISTANCE -> R.string.training_target_compare_title_distance
                    QuickTargetType.TARGET_CALORIES -> R.string.training_target_compare_title_calories
                    else -> R.string.training_target_compare_title_duration
                }
            }
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_PHASED -> R.string.training_target_compare_title_phased
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE -> R.string.training_target_compare_title_racepace
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> R.string.training_target_compare_title_racepace
            else -> R.string.training_target_compare_title_free
        }
    }


}
