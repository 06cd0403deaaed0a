/*
 * Helpers shared by the weekly sleep and alertness trend graphs. Two instruction presets choose
 * which series a graph draws. createValuesSummary derives the value axis range, the average and
 * the data flags, and rememberGraphDataPoints turns the seven days into pixel points through
 * scaleValue. isSleepWeekCurrent decides whether a week is recent enough to flag missing alertness
 * data.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

import androidx.compose.runtime.Composable
import fi.velvotro.polarflow.activity.compose.sleepPointColor
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.alertness.Validity
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Sets whole-number values and drawSleep, so createValuesSummary builds the hour axis and points
 * come from sleep spans.
 */
val alertnessInstructions = GraphInstructions(
    valuesUsesDecimal = false,
    drawSleep = true
)

/**
 * Sets decimal values and drawAlertness, so points come from alertness scores.
 */
val sleepInstructions = GraphInstructions(
    valuesUsesDecimal = true,
    drawAlertness = true
)

fun formatScore(score: Double): String = AlertnessUtils.formatScore(score)

fun secondsToHours(seconds: Int) = seconds / 3600F

/**
 * Steps back one day at a time from the given date and returns the nearest date, on or before it,
 * with the requested Joda day of week.
 */
private fun findPreviousWeekday(
    dayOfWeek: Int,
    firstSleepDateOfWeek: LocalDate
): LocalDate {
    var date = firstSleepDateOfWeek
    repeat(8) {
        if (dayOfWeek == date.dayOfWeek) {
            return date
        }
        date = date.minusDays(1)
    }
    return firstSleepDateOfWeek
}

fun createValuesSummary(
    sleepWeekGraphData: SleepWeekGraphData,
    graphInstructions: GraphInstructions
): ValuesSummary {
    return if (graphInstructions.drawSleep) {
        // Sleep axis shows at least 4 to 10 hours
        val maxValue = max(10,
            ceil(secondsToHours(sleepWeekGraphData.sleepWeekSummaryData.longestSleepInSeconds)).toInt()
        )

        // A longest sleep of 37800 s is 10.5 h, which ceil raises to 11, so the axis runs from 4
        // to 11.
        ValuesSummary(
            maxValue = maxValue,
            minValue = 4,
            averageValue = secondsToHours(sleepWeekGraphData.sleepWeekSummaryData.averageSleepInSeconds)
        )
    } else {
        // An empty week averages to 0 rather than calling average() on an empty list, which gives
        // NaN.
        val averageValue =
            if (sleepWeekGraphData.alertnessData.isEmpty()) 0F
            else sleepWeekGraphData
                .alertnessData
                .map { it.scoreData.score }
                .average()
                .toFloat()
        // Only VALID or ESTIMATE days make the data valid, but every day counts toward the average
        // and the minimum.
        val hasValidData = sleepWeekGraphData.alertnessData.isNotEmpty() &&
                sleepWeekGraphData.alertnessData.any {
                    it.graphData.validity == Validity.VALID ||
                            it.graphData.validity == Validity.ESTIMATE
                }
        // Indexes are counted from the week's first date, so an ESTIMATE on the third day gives 2.
        val estimatedDays = if (hasValidData) {
            sleepWeekGraphData.alertnessData
                .filter { it.graphData.validity == Validity.ESTIMATE }
                .map {
                    Days.daysBetween(sleepWeekGraphData.firstSleepDateOfWeek, it.date).days
                }
        } else emptyList()

        // The top is fixed at 10. The bottom is 7, or the floored lowest score if that is lower:
        // 5.4 gives 5, and no data gives 7. notEnoughData is set only for a current week.
        return ValuesSummary(
            maxValue = 10,
            minValue = min(7.0, floor(sleepWeekGraphData.alertnessData.minOfOrNull { it.scoreData.score } ?: 7.0)).toInt(),
            averageValue = averageValue,
            notEnoughData = !hasValidData && isSleepWeekCurrent(firstSleepDateOfWeek = sleepWeekGraphData.firstSleepDateOfWeek),
            estimatedDays = estimatedDays
        )
    }
}

/**
 * Maps minValue to y = maxSize (bottom) and maxValue to y = 0 (top). Value 7 on a 4..10 axis with
 * height 300 gives 300 - 3/6*300 = 150. Equal bounds give an infinite or NaN result.
 */
fun scaleValue(value: Float, maxSize: Float, minValue: Int, maxValue: Int): Float {
    val scrollRange = value - minValue
    val totalRange = maxValue - minValue
    return maxSize - scrollRange / totalRange * maxSize
}

/**
 * The hit area is a square that extends graphSelectPadding from the point in each direction, with
 * inclusive edges.
 */
fun GraphDataPoint.isTapped(tapX: Float, tapY: Float, graphSelectPadding: Float) =
    (tapX in (x - graphSelectPadding)..(x + graphSelectPadding)) &&
            (tapY in (y - graphSelectPadding)..(y + graphSelectPadding))

/**
 * Takes the last date on or before today with the week's starting weekday and adds six days to get
 * the sleep week's end. With Monday weeks and today a Wednesday, the end is the coming Sunday, so
 * weeks starting this Monday or the one before count as current; on a Sunday, only the week that
 * started six days ago does.
 */
fun isSleepWeekCurrent(
    firstSleepDateOfWeek: LocalDate,
    currentDate: LocalDate = LocalDate.now()
): Boolean {
    val upcomingSleepWeekEndDate =
        findPreviousWeekday(dayOfWeek = firstSleepDateOfWeek.dayOfWeek, firstSleepDateOfWeek = currentDate).plusDays(6)
    return if (upcomingSleepWeekEndDate == currentDate) {
        firstSleepDateOfWeek.isAfter(upcomingSleepWeekEndDate.minusWeeks(1))
    } else {
        firstSleepDateOfWeek.isAfter(upcomingSleepWeekEndDate.minusWeeks(2))
    }
}

@Composable
fun rememberGraphDataPoints(
    sleepWeekGraphData: SleepWeekGraphData,
    graphInstructions: GraphInstructions,
    maxValue: Int,
    minValue: Int,
    width: Float,
    height: Float,
    xOffset: Float
): List<GraphDataPoint> {
    // Width 700 with xOffset 50 gives xStep 100, so day 0 sits at x 50 and day 6 at x 650; a day
    // can add both a sleep point and an alertness point at the same x.
    var dataPoints = emptyList<GraphDataPoint>()
    // Seven days give six steps between the first and last point
    val xStep = (width - xOffset * 2) / 6

    (0 until 7).map { index ->
        val date = sleepWeekGraphData.firstSleepDateOfWeek.plusDays(index)
        if (graphInstructions.drawSleep) {
            val detailedSleepData = sleepWeekGraphData.detailedSleepData.find { it.date == date }
            if (detailedSleepData != null && detailedSleepData.isNotEmpty()) {
                val sleepInHours = secondsToHours(detailedSleepData.sleepSpan)
                val sleepInHoursY = scaleValue(sleepInHours, height, minValue, maxValue)

                dataPoints = dataPoints +
                    GraphDataPoint(
                        x = xOffset + index * xStep,
                        y = sleepInHoursY,
                        color = sleepPointColor,
                        date = detailedSleepData.date
                    )
            }
        }
        if (graphInstructions.drawAlertness) {
            val alertnessDay = sleepWeekGraphData.alertnessData.find { it.date == date }
            if (alertnessDay != null && (alertnessDay.graphData.validity == Validity.VALID ||
                        alertnessDay.graphData.validity == Validity.ESTIMATE)) {
                dataPoints = dataPoints +
                    GraphDataPoint(
                        x = xOffset + index * xStep,
                        y = scaleValue(alertnessDay.scoreData.score.toFloat(), height, minValue, maxValue),
                        color = AlertnessColors.gradeColor(alertnessDay.scoreData.alertnessGradeClassification),
                        valueText = formatScore(alertnessDay.scoreData.score),
                        date = alertnessDay.date
                    )
            }
        }
    }
    return dataPoints
}
