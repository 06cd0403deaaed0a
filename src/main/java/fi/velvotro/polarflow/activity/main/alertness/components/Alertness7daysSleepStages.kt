/*
 * Draws a week of sleep as seven day rows whose coloured segments are scaled against the week's
 * longest night, with a dashed average line over them and a timeline under them.
 * Alertness7daysSleepStages passes the overlay, timeline and graph slots to Alertness7DaysGraph.
 * WeeklySleepStages picks, per day, either a data row or an empty placeholder. buildSleepRowData
 * turns seconds into fractions of the longest sleep, and SleepRow uses those fractions as Row
 * weights, with a transparent `remaining` part that pads each row to one full unit.
 * formatHoursMinutes is shared by every duration label: a negative value gives empty text, zero
 * gives a dash, and anything else gives hours and minutes.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysGraph
import fi.velvotro.polarflow.activity.main.alertness.components.utils.DashedLineWithIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRow
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRowDate
import fi.velvotro.polarflow.activity.main.alertness.components.utils.clickableGraphItem
import fi.velvotro.polarflow.activity.main.sleep.view.SleepGraphDrawer
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.alertness.SleepWeekSummaryData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import org.joda.time.LocalDate
import kotlin.math.max

/**
 * Displays a week of sleep stages with an average sleep indicator line and a sleep timeline.
 */
@Composable
fun Alertness7daysSleepStages(
    modifier: Modifier = Modifier,
    data: SleepWeekGraphData,
    onDateClick: (LocalDate) -> Unit
) {
    // The start and end slots are left empty; only the overlay, timeline and graph slots carry
    // content.
    Alertness7DaysGraph(
        modifier = modifier,
        startContent = { },
        endContent = { },
        overlayContent = {
            AvgIndicatorLine(
                value = data.sleepWeekSummaryData.averageSleepInSeconds,
                total = data.sleepWeekSummaryData.longestSleepInSeconds
            )
        },
        timelineContent = {
            timelineComponent(
                timelineData = if (data.sleepWeekSummaryData.hasData()) {
                    // Converts the longest night from seconds to hours, for example 28800 s
                    // becomes 8.0 h. The timeline then spans the same length that every row's
                    // fractions are measured against.
                    val durationHours = data.sleepWeekSummaryData.longestSleepInSeconds / 3600f
                    AlertnessUtils.calculateTimelineDataWithDuration(durationHours)
                } else {
                    // Used when the summary reports no data, so no duration is derived from a zero
                    // longest sleep.
                    emptyTimelineData
                }
            ) { }
        },
        graphContent = {
            WeeklySleepStages(data, onDateClick)
        }
    )
}

/**
 * A container for displaying a week of sleep stages.
 * This composable draws one row per day of the 7-day week.
 *
 * @param data The full SleepWeekGraphData model containing all sleep data for the week.
 * @param onItemClick A lambda function to be invoked when a day's row is clicked.
 */
@Composable
private fun WeeklySleepStages(
    data: SleepWeekGraphData,
    onItemClick: (LocalDate) -> Unit
) {
    // Read once and passed to each DayBoxContainer, so all seven rows compare against the same
    // date.
    val today = LocalDate.now()

    // The branch tests the whole week's list, not each day. Inside the non-empty branch, a day
    // with no matching record still shows the placeholder that DayBoxContainer draws underneath.
    if (data.detailedSleepData.isNotEmpty()) {
        // Data list is not empty, so display it.
        (0 until 7).map { i ->
            DayBoxContainer(i, data, today, onItemClick)
        }
    } else {
        // The data list is empty, so draw a static placeholder for the week.
        (0 until 7).map { i ->
            val date = data.firstSleepDateOfWeek.plusDays(i)
            // The row for today is drawn in its selected style.
            val isToday = date.isEqual(today)
            EmptyDay(isToday = isToday, date = date)
        }
    }
}

/**
 * Composable for a single day's row, drawing the sleep stages when data exists for that day.
 */
@Composable
private fun DayBoxContainer(i: Int, data: SleepWeekGraphData, today: LocalDate, onItemClick: (LocalDate) -> Unit) {
    // Day i is the first date plus i, so i from 0 to 6 covers seven consecutive dates.
    val date = data.firstSleepDateOfWeek.plusDays(i)
    val isToday = date.isEqual(today)

    // Box stacks its children, so the data row below is painted over the placeholder at the same
    // position.
    Box(modifier = Modifier.fillMaxHeight()) {

        // 1. Calls the EmptyDay composable to draw the static background AND the dates.
        EmptyDay(isToday = isToday, date = date)

        // 2. Find the data for this specific day.
        val foundData = data.detailedSleepData.find { it.date == date }

        // 3. If data for this day exists, calculate its dynamic proportions and DRAW the colored row ON TOP.
        foundData?.let { detailedData ->
            val calculatedStages = buildSleepRowData(detailedData, data.sleepWeekSummaryData)
            // Only rows with data get a click handler; it forwards the date it receives to
            // onItemClick.
            Alertness7DaysSingleRow(
                modifier = Modifier
                    .clickableGraphItem(true, date) { onItemClick.invoke(it) },
                selected = isToday,
                startContent = {
                    Alertness7DaysSingleRowDate(
                        modifier = Modifier.padding(start = 5.dp),
                        date = date,
                        selected = isToday
                    )
                },
                content = { SleepRow(sleepData = calculatedStages) },
                endContent = { DurationTextHoursMinutes(calculatedStages.totalSleepSeconds) }
            )
        }
    }
}

/**
 * Placeholder row with a fixed 30 dp height and a plain full-width bar. Its duration text is blank
 * for future dates and a dash otherwise.
 */
@Composable
private fun EmptyDay(isToday: Boolean, date: LocalDate) {
    // Compares against the current date read here, not the `today` passed to the callers. A day
    // equal to today is not after it, so today without data shows a dash.
    val isFutureDate = date.isAfter(LocalDate.now())
    Alertness7DaysSingleRow(
        modifier = Modifier.height(30.dp),
        selected = isToday,
        startContent = {
            Alertness7DaysSingleRowDate(
                modifier = Modifier.padding(start = 5.dp),
                date = date,
                selected = isToday
            )
        },
        content = {
            EmptySleepRow()
        },
        endContent = {
            // A negative duration renders as empty text, zero as a dash.
            val totalSleep = if (isFutureDate) -1 else 0
            DurationTextHoursMinutes(totalSleep)
        }
    )
}

/**
 * Formats seconds as a duration label using the split from SleepGraphDrawer.toHoursMinutes. For
 * example, hours 7 and minutes 30 give 7, the short hours unit, a space, 30 and the short minutes
 * unit.
 */
private fun formatHoursMinutes(sleepDuration: Int, context: Context): String {
    val (hours, minutes) = SleepGraphDrawer.toHoursMinutes(sleepDuration)
    // A negative input means "nothing to show yet"; EmptyDay passes -1 for future dates.
    if (sleepDuration < 0) {
        return ""
    } else if (sleepDuration == 0) {
        // Zero becomes an em dash, which is what past empty days and a zero average display.
        return "\u2014"
    }

    // Unit suffixes come from string resources, so they follow the app's locale.
    val hoursText = context.resources.getText(R.string.common_hours_short)
    val minutesText = context.resources.getText(R.string.common_minutes_short)
    return "$hours$hoursText $minutes$minutesText"
}

/**
 * Every width is a duration divided by the week's longest sleep. For example, with a longest sleep
 * of 36000 s, a STAGES night with 14400 light, 3600 deep, 7200 REM and 1800 interrupted gives 0.4,
 * 0.1, 0.2 and 0.05. That leaves 0.25 as `remaining`, with a total of 27000 s.
 */
private fun buildSleepRowData(data: DetailedSleepData, summaryData: SleepWeekSummaryData): SleepStagesData {
    val maxWidth = max(summaryData.longestSleepInSeconds, 0)
    // Negative interruption durations are clamped to zero, as are all stage durations below.
    val interruptedDuration = max(data.interruptionsDuration.toFloat(), 0.0f)
    // The interruption fraction is subtracted from `remaining` only for PLUS and STAGES, the
    // branches that draw it as its own segment.
    val interruptedNormalizedDurationPerMax = interruptedDuration / maxWidth

    // The night's data type picks one of three layouts, and each branch fills only its own fields.
    return when (data.getSleepDataType()) {
        DetailedSleepDataType.NODATA -> {
            val totalSlept = max(data.timeSleptDuration.toFloat(), 0.0f)
            // Example: 21600 s slept against a longest sleep of 28800 s gives 0.75, leaving 0.25
            // as `remaining`.
            val totalSleptRatio = totalSlept / maxWidth.toFloat()
            // A NODATA night draws a single grey segment. Its total shown excludes interruptions,
            // and interruptions do not shorten the transparent filler.
            SleepStagesData(
                noDataSleep = totalSleptRatio,
                remaining = max(1f - totalSleptRatio, 0f),
                totalSleepSeconds = totalSlept.toInt()
            )
        }
        // Draws one segment for sleep plus one for interruptions. The total shown adds
        // interruptions back, so 25200 s slept plus 1800 s interrupted displays 27000 s.
        DetailedSleepDataType.PLUS -> {
            val totalSlept = max(data.timeSleptDuration.toFloat(), 0.0f)
            val totalSleptRatio = totalSlept / maxWidth.toFloat()
            SleepStagesData(
                plusSleep = totalSleptRatio,
                interruptions = interruptedNormalizedDurationPerMax,
                remaining = max(1f - totalSleptRatio - interruptedNormalizedDurationPerMax, 0f),
                totalSleepSeconds = (totalSlept + interruptedDuration).toInt()
            )
        }
        // The shown total is the sum of all stage durations plus interruptions, not
        // timeSleptDuration.
        DetailedSleepDataType.STAGES -> {
            val lightSleep = max(data.lightSleepDuration.toFloat(), 0.0f)
            val lightSleepWidthPerMax = lightSleep / maxWidth.toFloat()
            val deepSleep = max(data.deepSleepDuration.toFloat(), 0.0f)
            val deepSleepWidthPerMax = deepSleep / maxWidth.toFloat()
            val remSleep = max(data.remSleepDuration.toFloat(), 0.0f)
            val remSleepPerMax = remSleep / maxWidth.toFloat()
            val unknownSleep = max(data.unknownSleepDuration.toFloat(), 0.0f)
            val unknownSleepPerMax = unknownSleep / maxWidth.toFloat()
            // Includes interruptions and unknown sleep, because SleepRow draws each of them as its
            // own segment. The clamp below keeps `remaining` from going negative, and SleepRow
            // skips it at zero.
            val totalFractionUsed = lightSleepWidthPerMax + deepSleepWidthPerMax + remSleepPerMax + interruptedNormalizedDurationPerMax + unknownSleepPerMax
            SleepStagesData(
                remSleep = remSleepPerMax,
                lightSleep = lightSleepWidthPerMax,
                deepSleep = deepSleepWidthPerMax,
                totalSleepSeconds = (interruptedDuration + lightSleep + deepSleep + remSleep + unknownSleep).toInt(),
                interruptions = interruptedNormalizedDurationPerMax,
                unknownSleep = unknownSleepPerMax,
                remaining = max(1f - totalFractionUsed, 0f)
            )
        }
    }
}

/**
 * Places the dashed line at average divided by longest sleep, for example 27000 / 36000 = 0.75 of
 * the row width. Both values are converted to Float first, so the ratio is not cut to zero by
 * integer division.
 */
@Composable
private fun AvgIndicatorLine(value: Int, total: Int) {
    DashedLineWithIcon(
        offset = value.toFloat() / total.toFloat(),
        indicator = {
            Alertness7DaysAVGIcon(value = value)
        }
    )
}

/**
 * Label stacked above the formatted average; a zero average shows the dash from
 * formatHoursMinutes.
 */
@Composable
private fun Alertness7DaysAVGIcon(modifier: Modifier = Modifier, value: Int) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.average_duration),
            color = PolarColors.averageTextColor(),
            fontSize = 14.sp
        )
        Text(
            text = formatHoursMinutes(value, LocalContext.current),
            color = PolarColors.averageTextColor(),
            fontSize = 12.sp,
            textAlign = TextAlign.Left
        )
    }
}

@Composable
@JvmName("emptySleepRow")
internal fun EmptySleepRow() {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(vertical = 7.dp)
    ) {
        // Weight 1 makes this single box fill the whole row width.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colors.background)
                .fillMaxHeight()
                .weight(1f)
        )
    }
}

/**
 * Children of a Row share its width in proportion to their weights. Because `remaining` pads the
 * fractions to 1, each segment's width stays proportional to its seconds divided by the longest
 * sleep. The segment order is plus, light, deep, REM, unknown, no-data, interruptions, then
 * filler. A segment's end corners are rounded only when no later coloured segment is present.
 */
@Composable
private fun SleepRow(modifier: Modifier = Modifier, sleepData: SleepStagesData) {
    // One radius is used both for the outer row clip and for the end corners of each segment.
    val cornerRadius = 6.dp

    // The last coloured segment of the row gets rounded end corners.
    Row(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 7.dp)
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // Only interruptions can follow a plus segment in the order, so that is the only thing
        // checked here.
        if (sleepData.plusSleep > 0f) {
            val corner = if (sleepData.interruptions <= 0f) cornerRadius else 0.dp
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .background(PolarColors.backgroundColorWakeMinimized())
                    .fillMaxHeight()
                    .weight(sleepData.plusSleep)
            )
        }
        // Light is the last coloured segment only when interruptions, unknown, REM and deep are
        // all zero.
        if (sleepData.lightSleep > 0f) {
            val corner = if (sleepData.interruptions == 0f && sleepData.unknownSleep == 0f &&
                sleepData.remSleep == 0f && sleepData.deepSleep == 0f
            ) {
                cornerRadius
            } else {
                0.dp
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .background(PolarColors.backgroundColorLightMinimized())
                    .fillMaxHeight()
                    .weight(sleepData.lightSleep)
            )
        }
        // Deep is followed by REM, unknown and interruptions, so those three are checked.
        if (sleepData.deepSleep > 0f) {
            val corner = if (sleepData.interruptions == 0f && sleepData.unknownSleep == 0f && sleepData.remSleep == 0f) {
                cornerRadius
            } else {
                0.dp
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .background(PolarColors.backgroundColorNoDataMinimized())
                    .fillMaxHeight()
                    .weight(sleepData.deepSleep)
            )
        }
        if (sleepData.remSleep > 0f) {
            val corner = if (sleepData.interruptions == 0f && sleepData.unknownSleep == 0f) {
                cornerRadius
            } else {
                0.dp
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .background(PolarColors.backgroundColorRemMinimized())
                    .fillMaxHeight()
                    .weight(sleepData.remSleep)
            )
        }
        if (sleepData.unknownSleep > 0f) {
            val corner = if (sleepData.interruptions == 0f) {
                cornerRadius
            } else {
                0.dp
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .background(PolarColors.backgroundColorInterruptionsMinimized())
                    .fillMaxHeight()
                    .weight(sleepData.unknownSleep)
            )
        }
        // Always rounded, because the NODATA branch of buildSleepRowData sets no later coloured
        // segment.
        if (sleepData.noDataSleep > 0f) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius))
                    .background(PolarColors.backgroundTimelineHint())
                    .fillMaxHeight()
                    .weight(sleepData.noDataSleep)
            )
        }
        // Interruptions come last among the coloured segments, so their end corners are always
        // rounded.
        if (sleepData.interruptions > 0f) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius))
                    .background(PolarColors.backgroundDailyTargetBar())
                    .fillMaxHeight()
                    .weight(sleepData.interruptions)
            )
        }
        // The transparent filler is not clipped. It only takes up the space the night did not use,
        // so shorter nights end earlier in the row.
        if (sleepData.remaining > 0f) {
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxHeight()
                    .weight(sleepData.remaining)
            )
        }
    }
}

/**
 * fillMaxHeight stretches the surface background over the full row height, and wrapContentHeight
 * then centres the text vertically inside it.
 */
@Composable
private fun DurationTextHoursMinutes(totalTime: Int) {
    val context = LocalContext.current
    val totalTimeText = formatHoursMinutes(totalTime, context)
    Text(
        text = totalTimeText,
        modifier = Modifier.fillMaxHeight()
            .background(MaterialTheme.colors.surface)
            .wrapContentHeight(),
        color = PolarColors.durationTextColor(),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
