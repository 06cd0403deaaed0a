/*
 * Builds the display item for a planned training target on the My Day screen from a target summary
 * and the user's unit preferences. The single factory picks one of two shapes by target type.
 * Basic carries only the target's name. Target also carries a target icon and a formatted value
 * with an optional unit resource. Phased and steady-race-pace values are formatted by
 * SessionLoadResult. Volume values are formatted here, and their unit is chosen separately. Every
 * branch shares the same sport icon and the duration-discipline subsection.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.ui.graphics.vector.ImageVector
import icons.AppIcons
import app.icons.VectorIcons
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsessiontarget.MyDayTrainingSessionTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetDataType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin
import timeutil.DateTimeUtils
import sporticons.SportIcons
import org.joda.time.DateTime

/**
 * The when in create covers every target type, so a new target type must be given a branch there
 * before this compiles.
 */
sealed interface MyDayTrainingTargetItem : MyDayComposeMarker {

    companion object Factory {
        /**
         * Returns Basic for target types that have no numeric goal and Target for phased, steady
         * race pace and volume targets. The when is exhaustive and each branch returns, so no
         * fallback value is needed.
         */
        fun create(
            dateTime: DateTime,
            trainingSessionTargetSummary: TrainingSessionTargetSummary,
            durationDiscipline: Int?,
            preferImperialUnits: Boolean,
            preferSwimmingUnits: SwimmingUnits?,
        ): MyDayTrainingTargetItem {
            // Sports with no icon of their own get the default sport icon, so sportIcon is never
            // null.
            val sportIcon = SportIcons.getSportIcon(AppIcons, trainingSessionTargetSummary.sportId) ?: VectorIcons.getDefaultSportIcon(AppIcons)
            // The label and value are set together or both left null: a discipline of 45 gives the
            // duration-discipline string resource with 45, and a null discipline gives (null,
            // null).
            val (subsectionName, subsectionValue) = durationDiscipline?.let {
                R.string.training_diary_duration_discipline to it
            } ?: (null to null)

            when (val targetType = trainingSessionTargetSummary.targetType) {
                // These kinds have no value to show, so only the target name reaches the item,
                // under the default title.
                MyDayTrainingSessionTargetType.Free,
                MyDayTrainingSessionTargetType.Route,
                MyDayTrainingSessionTargetType.StravaSegment,
                MyDayTrainingSessionTargetType.StrengthTraining,
                MyDayTrainingSessionTargetType.RouteRacePace,
                -> {
                    return Basic(
                        sugarId = trainingSessionTargetSummary.sugarId,
                        dateTime = dateTime,
                        sportIcon = sportIcon,
                        subtitle = trainingSessionTargetSummary.targetName,
                        subsectionName = subsectionName,
                        subsectionValue = subsectionValue,
                    )
                }

                is MyDayTrainingSessionTargetType.Phased -> {
                    // No pool unit is passed here. A null result, meaning neither distance nor
                    // duration was set, leaves the title value and unit null, while the pin icon
                    // is still shown.
                    val targetValues = SessionLoadResult.phasedTargetValues(
                        targetType = targetType,
                        sportId = trainingSessionTargetSummary.sportId,
                        preferImperialUnits = preferImperialUnits,
                        preferSwimmingUnits = preferSwimmingUnits,
                        swimmingUnits = null,
                    )

                    return Target(
                        sugarId = trainingSessionTargetSummary.sugarId,
                        dateTime = dateTime,
                        sportIcon = sportIcon,
                        targetIcon = VectorIcons.getPinIcon(AppIcons),
                        titleValue = targetValues?.first,
                        titleValueUnit = targetValues?.second,
                        subtitle = trainingSessionTargetSummary.targetName,
                        subsectionName = subsectionName,
                        subsectionValue = subsectionValue,
                    )
                }

                is MyDayTrainingSessionTargetType.SteadyRacePace -> {
                    // The text may be null when distance or duration is missing or zero. The unit
                    // is still chosen from the imperial preference alone.
                    val targetValue = SessionLoadResult.steadyRacePaceText(targetType, preferImperialUnits)
                    val unit = when (preferImperialUnits) {
                        true -> R.string.generic_miles_per_min_abbreviation
                        false -> R.string.global_min_per_km
                    }

                    return Target(
                        sugarId = trainingSessionTargetSummary.sugarId,
                        dateTime = dateTime,
                        sportIcon = sportIcon,
                        targetIcon = VectorIcons.getPerson(AppIcons),
                        titleValue = targetValue,
                        titleValueUnit = unit,
                        subtitle = trainingSessionTargetSummary.targetName,
                        subsectionName = subsectionName,
                        subsectionValue = subsectionValue,
                    )
                }

                is MyDayTrainingSessionTargetType.Volume -> {
                    // A volume target with no data type falls back to the duration icon.
                    val targetIcon = when (targetType.quickTargetDataType) {
                        is QuickTargetDataType.Duration -> VectorIcons.getDurationIcon(AppIcons)
                        is QuickTargetDataType.Calories -> VectorIcons.getCaloriesIcon(AppIcons)
                        is QuickTargetDataType.Distance -> VectorIcons.getDistanceIcon(AppIcons)
                        null -> VectorIcons.getDurationIcon(AppIcons)
                    }
                    // Calories become plain integer text. Distance goes through the shared
                    // distance formatter, and duration becomes elapsed h:m:s text from its
                    // milliseconds.
                    val targetValue = when (val data = targetType.quickTargetDataType) {
                        is QuickTargetDataType.Calories -> data.calories.toString()
                        is QuickTargetDataType.Distance -> TrainingAnalysisHelperKotlin.formatDistance(
                            distance = data.distanceInMeters.toDouble(),
                            sportId = trainingSessionTargetSummary.sportId.toLong(),
                            isMetric = preferImperialUnits,
                            swimmingUnit = preferSwimmingUnits,
                            swimmingPoolUnit = null,
                        )
                        is QuickTargetDataType.Duration -> DateTimeUtils.formatElapsedHms(data.duration.millis)
                        null -> null
                    }
                    // Duration text from formatElapsedHms stands alone, so it has no unit;
                    // distance takes the unit that formatDistance above gives it in: yards or
                    // metres for the swimming and special sports, miles or kilometres otherwise.
                    val sportId = trainingSessionTargetSummary.sportId.toLong()
                    // The when branches here must stay matched with the value branches above, or
                    // the number and its unit will disagree.
                    val unit = when (targetType.quickTargetDataType) {
                        is QuickTargetDataType.Duration -> null
                        is QuickTargetDataType.Calories -> R.string.global_kcal
                        is QuickTargetDataType.Distance -> when {
                            // The special-sport check runs before the swimming check. A special
                            // sport gets yards when either the swimming preference is yards or
                            // imperial units are preferred, and metres otherwise.
                            TrainingAnalysisHelper.isSpecialSport(sportId) ->
                                if (preferSwimmingUnits == SwimmingUnits.SWIMMING_YARDS || preferImperialUnits) R.string.common_unit_yd else R.string.common_unit_meter
                            // Swimming sports always get metres here, whatever the swimming or
                            // imperial preference.
                            TrainingAnalysisHelper.isSwimmingSport(sportId) -> R.string.common_unit_meter
                            preferImperialUnits -> R.string.mi
                            else -> R.string.km
                        }
                        null -> null
                    }

                    return Target(
                        sugarId = trainingSessionTargetSummary.sugarId,
                        dateTime = dateTime,
                        sportIcon = sportIcon,
                        targetIcon = targetIcon,
                        titleValue = targetValue,
                        titleValueUnit = unit,
                        subtitle = trainingSessionTargetSummary.targetName,
                        subsectionName = subsectionName,
                        subsectionValue = subsectionValue,
                    )
                }
            }
        }
    }

    /**
     * Item for targets with no numeric goal. The title is a fixed string resource by default, and
     * both subsection fields are null when there is no duration discipline.
     */
    data class Basic(
        val sugarId: Long,
        val dateTime: DateTime,
        val sportIcon: ImageVector,
        val title: Int = R.string.training_diary_session_details_training_target_single,
        val subtitle: String,
        val subsectionName: Int?,
        val subsectionValue: Int?,
    ) : MyDayTrainingTargetItem

    /**
     * Item for targets with a numeric goal. titleValue and titleValueUnit can each be null on
     * their own: duration text has no unit, and a missing phased or race-pace value leaves the
     * text null.
     */
    data class Target(
        val sugarId: Long,
        val dateTime: DateTime,
        val sportIcon: ImageVector,
        val targetIcon: ImageVector,
        val titlePrefix: Int = R.string.training_diary_session_details_training_target_single,
        val titleValue: String?,
        val titleValueUnit: Int?,
        val subtitle: String,
        val subsectionName: Int?,
        val subsectionValue: Int?,
    ) : MyDayTrainingTargetItem
}
