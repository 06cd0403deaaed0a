package fi.velvotro.polarflow.models.favourites.favouriteslibrary

import com.velvotro.services.datamodel.route.RouteDataModelProto.Route
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto.Segment
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.favourites.R
import fi.velvotro.polarflow.models.favourites.TargetUiValues
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhase
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseGoal
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import timeutil.DateTimeUtils
import app.units.UnitConverter
import kotlin.math.roundToLong

/**
 * Helper functions for parsing target values for display and sorting
 *
 * @param durationUtils DurationFormatter instance for formatting target duration strings
 */
class TrainingTargetHelper(private val durationUtils: DurationFormatter) {

    /**
     * Determine the sort value of the target
     *
     * @param target Training target Proto
     * @param route Associated route if type is ROUTE
     * @param segment Associated segment if type is SEGMENT
     *
     * @return Distance in meters, duration in milliseconds, calories or race pace used for sorting
     */
    fun getTargetSortValue(
        target: PbTrainingSessionTarget?,
        route: Route?,
        segment: Segment?
    ): Long {
        // Stays 0 when the target is null, has no exercise targets, or has a type or volume kind
        // not handled below, so such targets sort together.
        var sortValue = 0L
        target?.let {
            // Only the first exercise target decides the sort value; any later ones are ignored.
            if (target.exerciseTargetCount >= 1) {
                // Types are compared by proto enum number: 0 plain duration, 1 volume, 2 phased, 3
                // route, 4 steady race pace, 5 target race pace, 6 segment.
                val targetType = target.getExerciseTarget(0).targetType.number
                when {
                    // Route and segment lengths take priority only when present; otherwise the
                    // type falls through to the inner when and, for 3 and 6, keeps 0.
                    targetType == 3 && route?.hasDistanceMeters() == true -> sortValue = route.distanceMeters.roundToLong()
                    targetType == 6 && segment?.hasLengthMeters() == true -> sortValue = segment.lengthMeters.roundToLong()
                    else -> {
                        when (targetType) {
                            0 -> sortValue = DateTimeUtils.durationToMillis(target.duration)
                            1 -> {
                                val volumeTarget = target.getExerciseTarget(0).volumeTarget
                                sortValue = when {
                                    volumeTarget.hasDuration() -> DateTimeUtils.durationToMillis(volumeTarget.duration)
                                    volumeTarget.hasDistance() -> volumeTarget.distance.roundToLong()
                                    // Checked in order duration, distance, calories, so a volume
                                    // with several fields sorts by the first one set, matching
                                    // getVolumeValues.
                                    volumeTarget.hasCalories() -> volumeTarget.calories.toLong()
                                    else -> 0L
                                }
                            }
                            4 -> target.getExerciseTarget(0).steadyRacePace.let {
                                // Milliseconds per meter, e.g. 1,500,000 ms over 5000 m gives 300.
                                // Zero distance gives an infinite or NaN quotient before rounding.
                                sortValue = (DateTimeUtils.durationToMillis(it.duration) / it.distance).roundToLong()
                            }
                        }
                    }
                }
            }
        }
        return sortValue
    }

    /**
     * Create value strings to display for a given target
     *
     * @param target Training target Proto
     * @param route Associated route if type is ROUTE
     * @param isImperial Flag indicating if current units are set to imperial
     * @param segment Associated segment if type is SEGMENT
     * @param targetCategoryData ATP target category data, if any
     *
     * @return TargetUiValues to display for the target
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun parseTargetStrings(
        target: PbTrainingSessionTarget?,
        route: Route?,
        isImperial: Boolean,
        segment: Segment?,
        targetCategoryData: TargetCategoryData?
    ): TargetUiValues {
        if (target == null || target.exerciseTargetCount < 1) {
            return TargetUiValues()
        } else {
            val targetType = target.getExerciseTarget(0).targetType.number
            // Route and segment targets are shown as a distance only when that distance is known;
            // otherwise type 3 and 6 fall to the generic duration display below.
            return if ((targetType == 3 && route?.hasDistanceMeters() == true) || (targetType == 6 && segment?.hasLengthMeters() == true)) {
                // This is a route target or route segment target
                TargetUiValues().apply {
                    // route or segment distance in km/miles
                    val distanceMeters = route?.distanceMeters ?: segment?.lengthMeters?.toDouble() ?: 0.0
                    unitResourceId = R.string.training_analysis_unit_km
                    // Unit resource defaults to km and is switched to miles only in the imperial
                    // branch.
                    var distance = if (!isImperial) UnitConverter.conversions.formatKilometers(distanceMeters) else UnitConverter.conversions.formatMiles(distanceMeters).also { unitResourceId = R.string.training_analysis_unit_mile }
                    distance += " " // added to have space between value and unit
                    value = distance
                }
            } else { // Every other target type than route or route segment
                var targetUiValues = TargetUiValues()
                when (targetType) {
                    // Plain duration targets show no value here.
                    0 -> targetUiValues = TargetUiValues()
                    1 -> targetUiValues = getVolumeValues(target, isImperial)
                    2 -> targetUiValues = getPhasedValues(target)
                    4 -> targetUiValues = getRacePaceValues(target, isImperial)
                    5 -> targetUiValues = getTargetRacePaceValues()
                    else -> targetUiValues = TargetUiValues(value = durationUtils.formatPbDuration(target.duration))
                }

                // set targetCategoryData
                targetCategoryData?.let {
                    // Category data is applied only to non-route targets; route and segment values
                    // return before this point.
                    setAtpTargetCategoryData(targetUiValues, it)
                }
                return targetUiValues
            }
        }
    }

    /**
     * Leaves the result type and color untouched when the category has no string resource, so the
     * type's own label stays.
     */
    private fun setAtpTargetCategoryData(targetUiValues: TargetUiValues, targetCategoryData: TargetCategoryData): TargetUiValues {
        targetCategoryData.categoryStringResource?.let {
            targetUiValues.sessionResultType = it
            targetUiValues.sessionResultTypeColor = targetCategoryData.categoryTextColor
        }
        return targetUiValues
    }

    private fun getRacePaceValues(target: PbTrainingSessionTarget, isImperial: Boolean): TargetUiValues {
        var targetUiValues = TargetUiValues()
        // handle race pace target type (E.g."6:15 per km", "6:37 per mile")
        val raceDurationMillis = DateTimeUtils.durationToMillis(target.getExerciseTarget(0).steadyRacePace.duration)
        val raceDistanceMeters = target.getExerciseTarget(0).steadyRacePace.distance
        targetUiValues.unitResourceId = R.string.training_analysis_min_km
        // Distance in km, or in miles after conversion, so the pace below is per unit: 1,875,000
        // ms over 5 km gives 375,000 ms, shown as "6:15".
        var roundedDistance = raceDistanceMeters / 1000f

        if (isImperial) {
            roundedDistance = UnitConverter.conversions.toMiles(roundedDistance.toDouble()).toFloat()
            targetUiValues.unitResourceId = R.string.training_analysis_unit_min_mi
        }

        // A zero distance divides by zero here.
        val paceStringArray = DateTimeUtils.splitMinutesSecondsRounded((raceDurationMillis / roundedDistance).roundToLong())

        targetUiValues.value = paceStringArray[0] + ":" + paceStringArray[1] + " "
        targetUiValues.sessionResultType = R.string.race_pace
        return targetUiValues
    }

    private fun getTargetRacePaceValues(): TargetUiValues {
        return TargetUiValues(sessionResultType = R.string.race_pace)
    }

    @Suppress("LongMethod")
    private fun getVolumeValues(target: PbTrainingSessionTarget, isImperial: Boolean): TargetUiValues {
        var targetUiValues = TargetUiValues()
        // handle volume type targets separately
        when {
            target.getExerciseTarget(0).volumeTarget.hasDuration() -> {
                // handle duration type targets (HH:MM:SS format, "1:19:43")
                val formattedDuration = DateTimeUtils.splitDurationHms(DateTimeUtils.durationToMillis(target.getExerciseTarget(0).volumeTarget.duration), true)
                // Hours, minutes and seconds joined with colons, e.g. "1:19:43".
                targetUiValues.value = formattedDuration[0] + ":" + formattedDuration[1] + ":" + formattedDuration[2]
                targetUiValues.sessionResultType = R.string.duration_caps
            }

            target.getExerciseTarget(0).volumeTarget.hasDistance() -> {
                // handle distance type targets (x km/miles "7km")
                val distance = target.getExerciseTarget(0).volumeTarget.distance

                // Swimming distances are whole meters or feet, truncated by toInt, with no
                // trailing space.
                if (SportId.isSwimmingSport(target.getExerciseTarget(0).sportId.value.toInt())) {
                    // If this is a swimming sports type, the values are shown in feet or meters
                    val roundedDistance: String = if (!isImperial) {
                        targetUiValues.unitResourceId = R.string.training_analysis_unit_meter
                        distance.toInt().toString()
                    } else {
                        targetUiValues.unitResourceId = R.string.training_analysis_unit_feet
                        UnitConverter.conversions.toFeet(distance.toDouble()).toInt().toString()
                    }
                    targetUiValues.value = roundedDistance
                    targetUiValues.sessionResultType = R.string.training_analysis_distance
                } else {
                    // all other sports

                    targetUiValues.unitResourceId = R.string.training_analysis_unit_km
                    var roundedDistance = UnitConverter.conversions.formatKilometers(distance.toDouble())

                    if (isImperial) {
                        roundedDistance = UnitConverter.conversions.formatMiles(distance.toDouble())
                        targetUiValues.unitResourceId = R.string.training_analysis_unit_mile
                    }

                    roundedDistance += " " // added to have space between value and unit
                    targetUiValues.value = roundedDistance
                    targetUiValues.sessionResultType = R.string.training_analysis_distance
                }
            }

            target.getExerciseTarget(0).volumeTarget.hasCalories() -> {
                // handle calories target type (x kcal "53kcal")
                val targetCalories = target.getExerciseTarget(0).volumeTarget.calories
                targetUiValues.unitResourceId = R.string.target_calories_unit
                // Trailing space separates the value from the unit text.
                targetUiValues.value = "$targetCalories "
                targetUiValues.sessionResultType = R.string.calories_caps
            }
        }
        return targetUiValues
    }

    private fun getPhasedValues(target: PbTrainingSessionTarget): TargetUiValues {
        // handle phased type targets
        var targetUiValues = TargetUiValues()
        val phaseList = target.getExerciseTarget(0).phases.phaseList
        // Total duration can only be computed when every phase is time based; an empty list counts
        // as all time based and shows a formatted zero.
        val anyNonTimePhases = phaseList.any { it.goal.goalType != PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME }

        if (!anyNonTimePhases) {
            // All phases are time phases - calculate duration and  display
            var duration = 0L
            val repeatCounts = getRepeatCountList(phaseList)
            phaseList.forEachIndexed { i, phase ->
                duration += DateTimeUtils.durationToMillis(phase.goal.duration) * (repeatCounts[i])
            }

            targetUiValues = TargetUiValues(sessionResultType = R.string.phased_target, value = durationUtils.formatMillis(duration))
        } else {
            // Else, display "Phased Target" instead of duration
            targetUiValues = TargetUiValues(sessionResultType = R.string.phased_target)
        }
        return targetUiValues
    }

    @Suppress("NestedBlockDepth")
    private fun getRepeatCountList(phaseList: (List<PbPhase>)): List<Int> {
        // Every phase runs once unless a repeat covers it.
        val list = phaseList.map { 1 }.toMutableList()
        // handle repeat of phases, iterating from the last phase backwards

        for (i in phaseList.size - 1 downTo 0) {
            val phase = phaseList[i]
            if (phase.hasJumpIndex()) {
                val jumpIndex = phase.jumpIndex
                // is there something to repeat?
                if (jumpIndex > 0) {
                    // Position of this repeat phase in the list.
                    val currentIndex = i

                    // index of phase to jump back
                    for (j in (jumpIndex - 1)..currentIndex) {
                        list[j] *= (phase.repeatCount + 1)
                    }
                }
            }
        }
        return list.toList()
    }
}
