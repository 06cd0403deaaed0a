/*
 * Formats training target and result values for the My Day items. A phased target yields its total
 * distance when that is positive, otherwise its total duration. A steady race pace becomes min:sec
 * text derived from duration over distance. A finished session's title picks calories, distance or
 * plain duration in a fixed priority order. The functions keep no state, and the target icons
 * follow the type of target.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.ui.graphics.vector.ImageVector
import icons.AppIcons
import app.icons.VectorIcons
import app.units.UnitConverter
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsessiontarget.MyDayTrainingSessionTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetDataType
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin
import timeutil.DateTimeUtils

object SessionLoadResult {
    /**
     * Returns (text, unit resource) for a phased target, or null when it has neither distance nor
     * duration; a duration result has no unit.
     */
    fun phasedTargetValues(
        targetType: MyDayTrainingSessionTargetType.Phased,
        sportId: Int,
        preferImperialUnits: Boolean,
        preferSwimmingUnits: SwimmingUnits?,
        swimmingUnits: SwimmingPoolUnits?,
    ): Pair<String?, Int?>? {
        val phasedTargetDistance = targetType.totalDistance
        val phasedTargetDuration = targetType.totalDuration

        return when {
            // Distance wins only when it is positive, so a distance of 0 with a duration set falls
            // through to the duration text.
            phasedTargetDistance != null && phasedTargetDistance > 0 -> {
                distanceAndPaceText(sportId.toLong(), phasedTargetDistance, preferImperialUnits, preferSwimmingUnits, swimmingUnits)
            }
            phasedTargetDuration != null -> {
                Pair(DateTimeUtils.formatElapsedHms(phasedTargetDuration.millis), null)
            }
            else -> {
                Logger.error("TrainingTargetUtilsKotlin", "Phased training target missing distance or duration")
                null
            }
        }
    }

    /**
     * Pairs the formatted distance with the pace unit resource for the same sport and unit
     * preferences, so the text and its unit come from one set of inputs.
     */
    fun distanceAndPaceText(
        sportId: Long,
        distance: Float,
        preferImperialUnits: Boolean,
        preferSwimmingUnits: SwimmingUnits?,
        swimmingUnits: SwimmingPoolUnits?,
    ): Pair<String, Int> {
        val distanceString = TrainingAnalysisHelperKotlin
            .formatDistance(
                distance.toDouble(),
                sportId,
                preferImperialUnits,
                preferSwimmingUnits,
                swimmingUnits,
            )
        val unitRes = TrainingAnalysisHelperKotlin.getPaceUnitTextRes(sportId, preferImperialUnits, preferSwimmingUnits, swimmingUnits)

        return Pair(distanceString, unitRes)
    }

    fun steadyRacePaceText(targetType: MyDayTrainingSessionTargetType.SteadyRacePace, preferImperialUnits: Boolean): String? {
        val targetDistance = targetType.distanceMeters
        val targetDuration = targetType.duration
        return if (targetDistance != null && targetDuration != null) {
            // A zero duration is rejected here; a distance that becomes zero after conversion is
            // rejected before the division below.
            if (targetDuration.millis == 0L) {
                Logger.warn("TrainingTargetUtilsKotlin", "SteadyRacePace target duration is 0")
                return null
            }
            // In imperial mode the distance is scaled by a fixed factor. Otherwise it is floored
            // by UnitConverter.floorMetersToFive, which can bring a small distance down to zero.
            val distanceMeters = when {
                preferImperialUnits -> targetDistance * 0.9144f
                else -> UnitConverter.floorMetersToFive(targetDistance.toDouble()).toFloat()
            }
            if (distanceMeters == 0f) {
                Logger.warn("TrainingTargetUtilsKotlin", "SteadyRacePace target distance is 0")
                return null
            }
            // Milliseconds per distance unit, shown as minutes and seconds
            val durationPerDistance = Math.round(targetDuration.millis.toFloat() / distanceMeters)
            // The parts are joined with ":" into pace text such as minutes:seconds.
            val parts = DateTimeUtils.splitMinutesSecondsCapped(durationPerDistance.toLong(), true)
            parts.joinToString(":")
        } else {
            Logger.warn("TrainingTargetUtilsKotlin", "SteadyRacePace target missing distance or duration")
            null
        }
    }

    /**
     * The duration text is formatted once and used in every branch. A calories volume target
     * always yields CaloriesTime, with 0 when calories are null. Otherwise a positive distance
     * gives DistanceTime, then positive calories give CaloriesTime, and otherwise only the
     * duration is shown. For example, a distance of 0 with 350 calories gives CaloriesTime(350).
     */
    fun buildResultTitle(
        durationUtils: DurationFormatter,
        calories: Int?,
        distance: Float?,
        iso8601Duration: String,
        trainingSessionTargetType: MyDayTrainingSessionTargetType?,
        preferImperialUnits: Boolean,
        sportId1: Long,
        preferredSwimmingUnits: SwimmingUnits?,
        swimmingPoolUnits: SwimmingPoolUnits?,
    ): MyDayTrainingResultItem.ResultTitle {
        val durationFormatted = durationUtils.formatIsoDuration(iso8601Duration)
        return when {
            trainingSessionTargetType is MyDayTrainingSessionTargetType.Volume && trainingSessionTargetType.quickTargetDataType is QuickTargetDataType.Calories -> {
                MyDayTrainingResultItem.ResultTitle.CaloriesTime(
                    calories = calories ?: 0,
                    value = durationFormatted,
                )
            }
            distance != null && distance > 0 -> {
                val (distanceStr, distanceUnit) = distanceAndPaceText(sportId1, distance, preferImperialUnits, preferredSwimmingUnits, swimmingPoolUnits)
                MyDayTrainingResultItem.ResultTitle.DistanceTime(
                    distance = distanceStr,
                    distanceUnit = distanceUnit,
                    value = durationFormatted,
                )
            }
            calories != null && calories > 0 -> {
                MyDayTrainingResultItem.ResultTitle.CaloriesTime(
                    calories = calories,
                    value = durationFormatted,
                )
            }
            else -> {
                MyDayTrainingResultItem.ResultTitle.Value(
                    value = durationFormatted,
                )
            }
        }
    }

    /**
     * Follows the icon choice in MyDayTrainingTargetItem.create, except that a volume target with
     * no data type gets no icon here, whereas create gives it the duration icon. Types with no
     * numeric goal, and a null type, also get no icon.
     */
    fun targetIcon(type: MyDayTrainingSessionTargetType?): ImageVector? {
        return when (type) {
            MyDayTrainingSessionTargetType.Free -> null
            is MyDayTrainingSessionTargetType.Phased -> VectorIcons.getPinIcon(AppIcons)
            MyDayTrainingSessionTargetType.Route -> null
            MyDayTrainingSessionTargetType.RouteRacePace -> null
            is MyDayTrainingSessionTargetType.SteadyRacePace -> VectorIcons.getPerson(AppIcons)
            MyDayTrainingSessionTargetType.StravaSegment -> null
            MyDayTrainingSessionTargetType.StrengthTraining -> null
            is MyDayTrainingSessionTargetType.Volume -> when (type.quickTargetDataType) {
                is QuickTargetDataType.Calories -> VectorIcons.getCaloriesIcon(AppIcons)
                is QuickTargetDataType.Distance -> VectorIcons.getDistanceIcon(AppIcons)
                is QuickTargetDataType.Duration -> VectorIcons.getDurationIcon(AppIcons)
                null -> null
            }
            null -> null
        }
    }
}
