/*
 * Turns training-session figures into display text and Android string resource ids: distances,
 * speeds and paces in units picked from the sport and unit flags, trend hints, and fitness-class
 * labels. Speed and pace take two steps: resolveTextType picks one private UiSpeedPaceTextType
 * from the sport id and flags, then formatSpeedPaceValue and getUnitString both switch on that
 * type, so the number and its unit label come from the same choice. Sport kinds come from
 * TrainingAnalysisHelper's swimming and special-sport checks, and the same yard-or-metre rule is
 * repeated in formatDistance, resolveTextType and getPaceUnitTextRes. The object keeps no state;
 * only buildSpeedTexts reads the application's resources, to fill a SpeedSummary.
 */
package fi.velvotro.polarflow.util

import android.content.res.Resources
import androidx.annotation.StringRes
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.CyclingTestFitnessClass
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestTrend
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsession.VO2MaxFitnessClass
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSwimmingUnits
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits
import app.utils.RoundingUtils
import timeutil.DateTimeUtils
import app.units.SpeedZoneUtils
import app.units.UnitConverter
import java.util.Locale

object TrainingAnalysisHelperKotlin {
    /**
     * Callers pick how many decimals formatDistance shows; PRECISION_DEFAULT leaves the choice to
     * precisionDigits by sport.
     */
    enum class UiDistanceTextPrecision {
        PRECISION_NO_DECIMAL,
        PRECISION_ONE_DIGIT,
        PRECISION_TWO_DIGITS,
        PRECISION_DEFAULT
    }

    /**
     * Picked only by resolveTextType and consumed by formatSpeedPaceValue and getUnitString, so a
     * new entry needs a branch in all three, since both consumers use exhaustive when expressions.
     */
    private enum class UiSpeedPaceTextType {
        UI_SPEED_TEXT_TYPE_KMH,
        UI_SPEED_TEXT_TYPE_MPH,
        UI_PACE_TEXT_TYPE_MIN_PER_100YARD,
        UI_PACE_TEXT_TYPE_MIN_PER_100M,
        UI_PACE_TEXT_TYPE_MIN_PER_KILOMETER,
        UI_PACE_TEXT_TYPE_MIN_PER_MILE
    }

    /**
     * A current value below the previous one counts as better, so lower is treated as the
     * improvement: current 300 with previous 320 gives the better hint, 340 gives worse, and equal
     * values give the same hint.
     */
    fun getComparisonTextRes(currentValue: Int, previousValue: Int): Int = when {
        previousValue > currentValue -> R.string.tests_uimodel_performance_test_trend_hint_better
        previousValue < currentValue -> R.string.tests_uimodel_performance_test_trend_hint_worse
        else -> R.string.tests_uimodel_performance_test_trend_hint_same
    }

    /**
     * A first test yields NONE before any FTP comparison runs, because when stops at the first
     * true branch; otherwise a higher ftp than previousFtp is BETTER, a lower one WORSE.
     */
    fun getPerformanceTestTrend(cyclingPerformanceTest: CyclingPerformanceTest): PerformanceTestTrend = when {
        with(PerformanceTestUtils) { cyclingPerformanceTest.isFirstTest() } -> PerformanceTestTrend.NONE
        cyclingPerformanceTest.ftp > cyclingPerformanceTest.previousFtp -> PerformanceTestTrend.BETTER
        cyclingPerformanceTest.ftp < cyclingPerformanceTest.previousFtp -> PerformanceTestTrend.WORSE
        else -> PerformanceTestTrend.SAME
    }

    /**
     * Swimming and special sports are shown in yards or metres, all other sports in miles or
     * kilometres, each with the digit count from precisionDigits.
     */
    fun formatDistance(
        distance: Double,
        sportId: Long,
        isMetric: Boolean,
        swimmingUnit: SwimmingUnits? = SwimmingUnits.SWIMMING_METERS,
        swimmingPoolUnit: SwimmingPoolUnits? = SwimmingPoolUnits.SWIMMING_POOL_METERS,
        precision: UiDistanceTextPrecision = UiDistanceTextPrecision.PRECISION_DEFAULT
    ): String {
        val isSwimming = TrainingAnalysisHelper.isSwimmingSport(sportId)
        val isSpecial = TrainingAnalysisHelper.isSpecialSport(sportId)
        // For special sports, yards win when the swimming unit is yards or isMetric is true; for
        // the rest only the pool unit decides, so a null unit falls through to metres.
        val isYards = if (isSpecial) {
            swimmingUnit == SwimmingUnits.SWIMMING_YARDS || isMetric
        } else {
            swimmingPoolUnit == SwimmingPoolUnits.SWIMMING_POOL_YARDS
        }
        // With isMetric true the non-swimming branch formats miles, with false kilometres; for
        // example a running sport with isMetric false and default precision calls
        // formatKilometersScaled(distance, 2).
        return when {
            isSwimming || isSpecial -> if (isYards) {
                UnitConverter.conversions.formatYardsScaled(distance, precisionDigits(precision, sportId))
            } else {
                UnitConverter.conversions.formatMeters(distance, precisionDigits(precision, sportId))
            }
            isMetric -> UnitConverter.conversions.formatMilesScaled(distance, precisionDigits(precision, sportId))
            else -> UnitConverter.conversions.formatKilometersScaled(distance, precisionDigits(precision, sportId))
        }
    }

    // Swimming distances default to whole numbers, other sports to two decimals.
    private fun precisionDigits(preferSportUnit: UiDistanceTextPrecision, sportId: Long): Int = when (preferSportUnit) {
        UiDistanceTextPrecision.PRECISION_DEFAULT -> if (SportId.isSwimmingSport(sportId.toInt())) 0 else 2
        UiDistanceTextPrecision.PRECISION_TWO_DIGITS -> 2
        UiDistanceTextPrecision.PRECISION_ONE_DIGIT -> 1
        UiDistanceTextPrecision.PRECISION_NO_DECIMAL -> 0
    }

    /**
     * Without pace the choice is only mph when isMetric is true and km/h otherwise; sport and
     * swimming units matter only for pace.
     */
    private fun resolveTextType(
        sportId: Long,
        isMetric: Boolean,
        isPace: Boolean,
        swimmingUnits: PbSwimmingUnits,
        swimmingPoolUnits: PbSwimmingPoolUnits
    ): UiSpeedPaceTextType {
        return when {
            !isPace -> if (isMetric) UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_MPH else UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_KMH
            else -> {
                val isSwimmingSport = TrainingAnalysisHelper.isSwimmingSport(sportId)
                val isSpecialSport = TrainingAnalysisHelper.isSpecialSport(sportId)
                // Same yard rule as formatDistance, applied to the protobuf unit enums instead of
                // the model ones.
                val isYards = if (isSpecialSport) {
                    swimmingUnits == PbSwimmingUnits.SWIMMING_YARDS || isMetric
                } else {
                    swimmingPoolUnits == PbSwimmingPoolUnits.SWIMMING_POOL_YARDS
                }
                when {
                    isSwimmingSport || isSpecialSport -> if (isYards) {
                        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100YARD
                    } else {
                        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100M
                    }
                    // For non-swimming pace, isMetric true again selects the per-mile form,
                    // matching the miles branch in formatDistance.
                    isMetric -> UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_MILE
                    else -> UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_KILOMETER
                }
            }
        }
    }

    /**
     * Speeds print with one decimal in the device locale, so the decimal separator follows that
     * locale; pace types go through formatPace instead.
     */
    private fun formatSpeedPaceValue(kmh: Float, type: UiSpeedPaceTextType): String = when (type) {
        UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_KMH -> String.format(Locale.getDefault(), "%.1f", kmh)
        UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_MPH -> String.format(
            Locale.getDefault(),
            "%.1f",
            UnitConverter.conversions.kmhToMph(kmh.toDouble())
        )
        // Each pace type first passes the value through SpeedZoneUtils.paceToKmh, then the
        // per-mile, per-100 m and per-100 yd types apply their UnitConverter conversion before
        // formatting as minutes and seconds.
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_KILOMETER -> formatPace(SpeedZoneUtils.paceToKmh(kmh).toDouble())
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_MILE -> formatPace(
            UnitConverter.conversions.paceKmToMile(SpeedZoneUtils.paceToKmh(kmh))
        )
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100M -> formatPace(
            UnitConverter.conversions.paceKmToPer100Meters(SpeedZoneUtils.paceToKmh(kmh))
        )
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100YARD -> formatPace(
            UnitConverter.conversions.paceKmToPer100Yards(SpeedZoneUtils.paceToKmh(kmh))
        )
    }

    /**
     * Java callers reach this as a static method; the nullable unit parameters let them pass null,
     * which is replaced below.
     */
    @JvmStatic
    fun formatSpeedPace(
        speedPaceKmh: Float,
        sportId: Long,
        isMetric: Boolean,
        isPace: Boolean,
        swimmingUnits: PbSwimmingUnits? = PbSwimmingUnits.SWIMMING_METERS,
        swimmingPoolUnits: PbSwimmingPoolUnits? = PbSwimmingPoolUnits.SWIMMING_POOL_METERS
    ): String {
        // Null units fall back to metres so resolveTextType always receives non-null enums.
        val safeSwimmingUnits = swimmingUnits ?: PbSwimmingUnits.SWIMMING_METERS
        val safeSwimmingPoolUnits = swimmingPoolUnits ?: PbSwimmingPoolUnits.SWIMMING_POOL_METERS
        val type = resolveTextType(sportId, isMetric, isPace, safeSwimmingUnits, safeSwimmingPoolUnits)
        return formatSpeedPaceValue(speedPaceKmh, type)
    }

    // Returns null when the statistics hold neither an average nor a maximum speed.
    @JvmStatic
    fun buildSpeedTexts(
        exerciseBase: PbExerciseBase,
        exerciseStatistics: PbExerciseStatistics?,
        swimmingUnits: PbSwimmingUnits?,
        swDistanceInYardsEnabled: Boolean,
        isSpeed: Boolean,
        useMetric: Boolean
    ): TrainingAnalysisHelper.SpeedSummary? {
        // Presence checks use the protobuf has-methods; when only one of average or maximum is
        // set, the other still gets formatted from the field's default value.
        if (exerciseStatistics == null || !exerciseStatistics.hasSpeed() || (!exerciseStatistics.speed.hasAverage() && !exerciseStatistics.speed.hasMaximum())) {
            return null
        }
        val safeSwimmingUnits = swimmingUnits ?: PbSwimmingUnits.SWIMMING_METERS
        val resources = BaseApplication.appContext.resources
        val sportId = getSportId(exerciseBase)
        // Pool units are derived from the session's swimming statistics together with the yards
        // flag rather than taken from a parameter.
        val swimmingPoolUnits = TrainingAnalysisHelper.getSwimmingPoolUnits(
            exerciseStatistics.swimming,
            swDistanceInYardsEnabled
        )
        // Both callers (TrainingAnalysisViewHandler, ShareDataHolder) pass their show-as-pace flag
        // as isSpeed, so it goes on unchanged as resolveTextType's isPace.
        val type = resolveTextType(sportId, swDistanceInYardsEnabled, isSpeed, safeSwimmingUnits, swimmingPoolUnits)
        // When isSpeed and useMetric are both true, the primary unit becomes the generic speed
        // label and the type-specific unit moves to the secondary slot; in every other case the
        // secondary unit is null.
        val unit = if (isSpeed && useMetric) {
            resources.getString(R.string.exercise_statistics_speed)
        } else {
            getUnitString(useMetric, type, resources)
        }
        val avgOrMax = if (isSpeed && useMetric) getUnitString(useMetric, type, resources) else null
        // Average and maximum share one text type, so both values are in the same unit.
        val valueString = formatSpeedPaceValue(exerciseStatistics.speed.average, type)
        val formattedMax = formatSpeedPaceValue(exerciseStatistics.speed.maximum, type)
        val label = if (isSpeed) {
            resources.getString(R.string.training_analysis_speed_max_label)
        } else {
            resources.getString(R.string.training_analysis_pace_max_label)
        }
        val avgOrMaxLabel = if (isSpeed) {
            resources.getString(R.string.training_analysis_speed_avg_label)
        } else {
            resources.getString(R.string.training_analysis_pace_avg_label)
        }
        // The average fields get the average label and the max fields the max label, whatever the
        // local variable names suggest.
        return TrainingAnalysisHelper.SpeedSummary().apply {
            this.unit = unit
            secondaryUnit = avgOrMax
            averageValue = valueString
            averageTitle = avgOrMaxLabel
            maxTitle = label
            maxValue = formattedMax
        }
    }

    /**
     * isMetric only switches between two string variants for the per-mile, per-100 m and per-100
     * yd units; km/h and mph each have one string.
     */
    private fun getUnitString(isMetric: Boolean, type: UiSpeedPaceTextType, res: Resources): String = when (type) {
        UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_KMH -> res.getString(R.string.km_h)
        UiSpeedPaceTextType.UI_SPEED_TEXT_TYPE_MPH -> res.getString(R.string.mi_h)
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_KILOMETER -> if (isMetric) {
            res.getString(R.string.min_km)
        } else {
            res.getString(R.string.min_km)
        }
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_MILE -> if (isMetric) {
            res.getString(R.string.min_mi_metric)
        } else {
            res.getString(R.string.min_mi_text)
        }
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100M -> if (isMetric) {
            res.getString(R.string.min_100m_metric)
        } else {
            res.getString(R.string.min_100m)
        }
        UiSpeedPaceTextType.UI_PACE_TEXT_TYPE_MIN_PER_100YARD -> if (isMetric) {
            res.getString(R.string.min_100yard)
        } else {
            res.getString(R.string.min_100yard_text)
        }
    }

    /**
     * -1 is returned when the exercise or its sport is missing, and that id is then passed on to
     * the sport checks unchanged.
     */
    private fun getSportId(exerciseDefinition: PbExerciseBase?): Long = if (exerciseDefinition != null && exerciseDefinition.hasSport()) {
        exerciseDefinition.sport.value
    } else {
        -1
    }

    /**
     * Compares the int against each class's fitnessClass value in order, so the first match wins;
     * any value matching none of the six listed classes maps to the excellent string.
     */
    @JvmStatic
    @StringRes
    fun getVo2MaxFitnessTextRes(fitnessClass: Int): Int = when (fitnessClass) {
        VO2MaxFitnessClass.LOW.fitnessClass -> R.string.training_target_fitness_class_low
        VO2MaxFitnessClass.FAIR.fitnessClass -> R.string.training_target_fitness_class_fair
        VO2MaxFitnessClass.MODERATE.fitnessClass -> R.string.training_target_fitness_class_moderate
        VO2MaxFitnessClass.GOOD.fitnessClass -> R.string.training_target_fitness_class_good
        VO2MaxFitnessClass.VERY_GOOD.fitnessClass -> R.string.training_target_fitness_class_very_good
        VO2MaxFitnessClass.ELITE.fitnessClass -> R.string.training_target_fitness_class_elite
        else -> R.string.training_target_fitness_class_excellent
    }

    // Formats a pace in minutes as "mm:ss"; negative or invalid paces show a placeholder.
    private fun formatPace(paceMinKm: Double): String {
        // Written as a negated comparison so NaN, which fails every comparison, also gets the
        // placeholder, along with negative paces.
        if (!(paceMinKm >= 0)) {
            return "--:--"
        }

        // The pace in minutes becomes milliseconds before splitting, for example 5.5 minutes gives
        // 330000 ms; the result joins the first two split parts with a colon.
        val paceMilliSeconds = RoundingUtils.round(paceMinKm * 60 * 1000)
        val paceMinutesSecondsParts = DateTimeUtils.splitMinutesSecondsCeil(paceMilliSeconds.toLong())

        return paceMinutesSecondsParts[0] + ":" + paceMinutesSecondsParts[1]
    }

    /**
     * Maps the test's class to the tier strings; getCyclingClassTextRes maps the same enum to the
     * class strings, so a new enum entry needs a branch in both.
     */
    @StringRes
    fun getCyclingFitnessTextRes(cyclingPerformanceTest: CyclingPerformanceTest): Int = when (cyclingPerformanceTest.fitnessClass) {
        CyclingTestFitnessClass.WORLD_CLASS -> R.string.tests_uimodel_performance_test_fitness_tier_world
        CyclingTestFitnessClass.EXCEPTIONAL -> R.string.tests_uimodel_performance_test_fitness_tier_exceptional
        CyclingTestFitnessClass.EXCELLENT -> R.string.tests_uimodel_performance_test_fitness_tier_excellent
        CyclingTestFitnessClass.VERY_GOOD -> R.string.tests_uimodel_performance_test_fitness_tier_very_good
        CyclingTestFitnessClass.GOOD -> R.string.tests_uimodel_performance_test_fitness_tier_good
        CyclingTestFitnessClass.MODERATE -> R.string.tests_uimodel_performance_test_fitness_tier_moderate
        CyclingTestFitnessClass.FAIR -> R.string.tests_uimodel_performance_test_fitness_tier_fair
        CyclingTestFitnessClass.UNTRAINED -> R.string.tests_uimodel_performance_test_fitness_tier_untrained
    }

    /**
     * Non-swimming, non-special sports get min/mi when isMetric is true and min/km otherwise;
     * swimming and special sports use the swimming-specific per-100 strings.
     */
    @StringRes
    fun getPaceUnitTextRes(
        sport: Long,
        isMetric: Boolean,
        swimmingDistance: SwimmingUnits?,
        swimmingPoolDistance: SwimmingPoolUnits?
    ): Int {
        val isSpecialSport = TrainingAnalysisHelper.isSpecialSport(sport)
        return when {
            !isSpecialSport && !TrainingAnalysisHelper.isSwimmingSport(sport) -> if (isMetric) R.string.min_mi_metric else R.string.min_km
            else -> {
                // Same yard rule as formatDistance, so a pace unit and a distance for the same
                // arguments agree on yards or metres.
                val showYard = if (isSpecialSport) {
                    swimmingDistance == SwimmingUnits.SWIMMING_YARDS || isMetric
                } else {
                    swimmingPoolDistance == SwimmingPoolUnits.SWIMMING_POOL_YARDS
                }
                if (showYard) R.string.min_100yard_swimming else R.string.min_100m_swimming
            }
        }
    }

    /**
     * Exhaustive over CyclingTestFitnessClass with no else branch, so adding an enum entry stops
     * compilation until it is mapped here.
     */
    @StringRes
    fun getCyclingClassTextRes(cyclingTestFitnessClass: CyclingTestFitnessClass): Int = when (cyclingTestFitnessClass) {
        CyclingTestFitnessClass.WORLD_CLASS -> R.string.tests_uimodel_performance_test_fitness_class_world
        CyclingTestFitnessClass.EXCEPTIONAL -> R.string.tests_uimodel_performance_test_fitness_class_exceptional
        CyclingTestFitnessClass.EXCELLENT -> R.string.tests_uimodel_performance_test_fitness_class_excellent
        CyclingTestFitnessClass.VERY_GOOD -> R.string.tests_uimodel_performance_test_fitness_class_very_good
        CyclingTestFitnessClass.GOOD -> R.string.tests_uimodel_performance_test_fitness_class_good
        CyclingTestFitnessClass.MODERATE -> R.string.tests_uimodel_performance_test_fitness_class_moderate
        CyclingTestFitnessClass.FAIR -> R.string.tests_uimodel_performance_test_fitness_class_fair
        CyclingTestFitnessClass.UNTRAINED -> R.string.tests_uimodel_performance_test_fitness_class_untrained
    }

    /**
     * Unlike getVo2MaxFitnessTextRes, this matches the enum directly and covers VERY_LOW, with no
     * fallback branch.
     */
    @StringRes
    fun getWalkingFitnessTextRes(walkingPerformanceTest: WalkingPerformanceTest): Int = when (walkingPerformanceTest.fitnessClass) {
        VO2MaxFitnessClass.ELITE -> R.string.walking_test_fitness_class_elite
        VO2MaxFitnessClass.VERY_GOOD -> R.string.walking_test_fitness_class_very_good
        VO2MaxFitnessClass.GOOD -> R.string.walking_test_fitness_class_good
        VO2MaxFitnessClass.MODERATE -> R.string.walking_test_fitness_class_moderate
        VO2MaxFitnessClass.FAIR -> R.string.walking_test_fitness_class_fair
        VO2MaxFitnessClass.LOW -> R.string.walking_test_fitness_class_low
        VO2MaxFitnessClass.VERY_LOW -> R.string.walking_test_fitness_class_very_low
    }
}
