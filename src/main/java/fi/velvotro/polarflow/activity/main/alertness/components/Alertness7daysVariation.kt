/*
 * Draws a seven-day alertness chart in which each row is one day, counted from the week's first
 * sleep date, with a date label and a bar of alertness level segments on a 24-hour axis.
 * Alertness7daysVariation checks the forecast list once to see whether any day is showable, then
 * fills the header, timeline, overlay and graph slots of Alertness7DaysGraph. The overlay shows
 * either a not-enough-data message or dashed lines at the week's average fall-asleep and wake-up
 * times. BoostVariationDay splits a day into weighted segments, and GraphBar picks the corner
 * rounding and colour of each segment.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysGraph
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRow
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRowDate
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSleepStartIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.TimelineWithIndicatorLines
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysWakeUpIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.clickableGraphItem
import fi.velvotro.polarflow.activity.main.alertness.components.utils.DashedLineWithIcon
import fi.velvotro.polarflow.activity.main.sleep.view.trends.isInTheFuture
import fi.velvotro.polarflow.models.alertness.AlertnessDayForecastData
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.alertness.SleepWeekSummaryData
import fi.velvotro.polarflow.models.alertness.TimelineData
import fi.velvotro.polarflow.models.alertness.Validity
import timeutil.AppComponent
import timeutil.DateTimeUtils
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

@Composable
public fun Alertness7daysVariation(
    modifier: Modifier = Modifier,
    sleepWeekGraphData: SleepWeekGraphData,
    onDateClick: (LocalDate) -> Unit
) {
    // A day counts only if it has at least one level and its validity reports showable, so an
    // empty forecast list gives false.
    val hasShowableData = sleepWeekGraphData.alertnessDayForecastData.any { dayData -> dayData.levelList.isNotEmpty() && dayData.validity.isShowable() }
    // The message needs both no showable day and a first sleep date that isInTheFuture accepts, so
    // a past week with no data shows neither the message nor the average lines.
    val notEnoughData = !hasShowableData && sleepWeekGraphData.firstSleepDateOfWeek.isInTheFuture()
    Alertness7DaysGraph(
        modifier,
        startContent = {},
        headerContent = {
            TimelineWithIndicatorLines(Modifier.padding(horizontal = 2.dp), getDefaultTimeline(), overlayContent = {})
        },
        overlayContent = {
            if (notEnoughData) {
                NotEnoughDataText()
            }
            if (hasShowableData) {
                AvgIndicatorLines(
                    sleepStartTime = sleepWeekGraphData.sleepWeekSummaryData.averageFellAsleepTime,
                    wakeUpTime = sleepWeekGraphData.sleepWeekSummaryData.averageWakeUpTime
                )
            }
        },
        timelineContent = {
            TimelineWithIndicatorLines(Modifier.padding(horizontal = 2.dp), getDefaultTimeline(), overlayContent = {})
        },
        graphContent = {
            val today = LocalDate.now()
            IntRange(0, 6).forEach { dayIndex ->
                val date = sleepWeekGraphData.firstSleepDateOfWeek.plusDays(dayIndex)
                // today is read once per run of graphContent, so every row compares against the
                // same date.
                val isToday = date.isEqual(today)
                // find returns the first forecast whose date matches, so later duplicates are
                // ignored; a day with no forecast gets null and an empty bar area.
                val dayForecast = sleepWeekGraphData.alertnessDayForecastData.find { it.date == date }
                // Today counts as past because the test is "before tomorrow"; with today on a
                // Wednesday, Monday to Wednesday pass true and Thursday onward pass false to
                // clickableGraphItem.
                val dateIsInThePast = date.isBefore(today.plusDays(1))
                Alertness7DaysSingleRow(
                    modifier = Modifier
                        .clickableGraphItem(dateIsInThePast, date) { onDateClick(it) },
                    startContent = {
                        Alertness7DaysSingleRowDate(
                            modifier = Modifier,
                            date = date,
                            selected = isToday,
                            content = {
                                if (dayForecast?.validity == Validity.ESTIMATE) {
                                    // Only ESTIMATE days get the asterisk.
                                    AsteriskIcon(
                                        modifier = Modifier
                                            .offset(x = (-4).dp),
                                        size = 15.dp
                                    )
                                } else {
                                    // Other days get an empty box of the same 15 dp size, so the
                                    // date labels line up across rows.
                                    Spacer(
                                        modifier = Modifier
                                            .size(15.dp)
                                    )
                                }
                            }
                        )
                    },
                    content = {
                        if (dayForecast != null) {
                            // This is the same test hasShowableData applies, so a row draws a bar
                            // exactly when its day helped make the overlay show average lines.
                            if (dayForecast.levelList.isNotEmpty() && dayForecast.validity.isShowable()) {
                                BoostVariationDay(
                                    modifier = Modifier,
                                    dayForecastData = dayForecast
                                )
                            }
                        }
                    },
                    selected = isToday && !notEnoughData
                )
            }
        }
    )
}

@Composable
private fun AvgIndicatorLines(
    modifier: Modifier = Modifier,
    sleepStartTime: LocalDateTime?,
    wakeUpTime: LocalDateTime?
) {
    // A time is kept only if the isValid extension from SleepWeekSummaryData's scope accepts it;
    // otherwise it becomes null and that dashed line is not drawn.
    val avgSleepStartTime = sleepStartTime?.takeIf { with(SleepWeekSummaryData) { it.isValid() } }
    val avgWakeUpTime = wakeUpTime?.takeIf { with(SleepWeekSummaryData) { it.isValid() } }

    // The formatter comes from the Hilt entry point on the application context and is remembered
    // without keys, so the lookup runs once while this composable stays in composition.
    val dateFormatter = LocalContext.current.applicationContext
        .let { remember { EntryPointAccessors.fromApplication(it, AppComponent::class.java).dateFormatter() } }

    Box(modifier = modifier.padding(2.dp), contentAlignment = Alignment.TopStart) {
        if (avgSleepStartTime != null) {
            // The offset is the fraction of the day elapsed since midnight of the same date, and
            // the calendar date itself is ignored; 23:30 gives 23.5 / 24 ≈ 0.979.
            val startOfDay = avgSleepStartTime.withTime(0, 0, 0, 0)
            DashedLineWithIcon(
                offset = DateTimeUtils.hoursBetweenFractional(startOfDay, avgSleepStartTime) / 24f,
                indicator = {
                    Alertness7DaysSleepStartIcon(time = dateFormatter.formatHoursMinutes(avgSleepStartTime))
                }
            )
        }
        if (avgWakeUpTime != null) {
            // Same calculation for waking; 06:45 gives 6.75 / 24 = 0.28125 of the width.
            val startOfDay = avgWakeUpTime.withTime(0, 0, 0, 0)
            DashedLineWithIcon(
                offset = DateTimeUtils.hoursBetweenFractional(startOfDay, avgWakeUpTime) / 24f,
                indicator = {
                    Alertness7DaysWakeUpIcon(time = dateFormatter.formatHoursMinutes(avgWakeUpTime))
                }
            )
        }
    }
}

@Composable
public fun BoostVariationDay(
    modifier: Modifier = Modifier,
    dayForecastData: AlertnessDayForecastData
) {
    // Arrangement.End pushes the bar to the right edge, so a day shorter than 24 hours leaves
    // empty space on the left.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = 2.dp,
                vertical = 3.dp
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Total hours over 24 sets the inner row's share of the width; levels of 8, 6 and 4 hours
        // give 18 / 24 = 0.75.
        val boostTotalLenghtOfDayPart = dayForecastData.levelList.sumOf { it.hoursLong.toDouble() }.toFloat() / 24f
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(boostTotalLenghtOfDayPart),
            horizontalArrangement = Arrangement.Start
        ) {
            // Entries with zero or negative hours are skipped, which keeps every weight passed to
            // Modifier.weight positive; each remaining segment's width is its hours in proportion
            // to the total.
            dayForecastData.levelList.forEachIndexed { index, boostData ->
                if (boostData.hoursLong > 0) {
                    GraphBar(
                        data = boostData,
                        // last boost bar on the graph
                        position = when (index) {
                            // END is tested before START, so a single-entry list gets END.
                            // Positions use the index in the full list, so if the first entry is
                            // skipped, the next drawn segment gets MIDDLE.
                            dayForecastData.levelList.size - 1 -> BarPosition.END
                            0 -> BarPosition.START
                            else -> BarPosition.MIDDLE
                        },
                        modifier = Modifier
                            .weight(weight = boostData.hoursLong)
                            .fillMaxHeight()
                    )
                }
            }
        }
    }
}

@Composable
private fun GraphBar(
    data: AlertnessLevelData,
    position: BarPosition,
    modifier: Modifier
) {
    val cornerSize = 4

    val topStart = when (data.alertnessLevel == AlertnessLevel.SLEEP && position == BarPosition.START) {
        true -> 0
        false -> cornerSize
    }
    val bottomStart = when (data.alertnessLevel == AlertnessLevel.SLEEP && position == BarPosition.START) {
        true -> 0
        false -> cornerSize
    }
    val topEnd = when (data.alertnessLevel == AlertnessLevel.SLEEP && position == BarPosition.END) {
        true -> 0
        false -> cornerSize
    }
    val bottomEnd = when (data.alertnessLevel == AlertnessLevel.SLEEP && position == BarPosition.END) {
        true -> 0
        false -> cornerSize
    }

    // Vertical padding reuses the corner size as dp, so every bar is inset 4 dp at top and bottom,
    // with a 0.5 dp gap on each side between neighbours.
    Box(
        modifier = modifier
            .padding(horizontal = 0.5.dp, vertical = cornerSize.dp)
            .clip(
                shape = RoundedCornerShape(
                    topStart = topStart.dp,
                    topEnd = topEnd.dp,
                    bottomEnd = bottomEnd.dp,
                    bottomStart = bottomStart.dp
                )
            )
            .background(
                color = when (data.alertnessLevel != AlertnessLevel.SLEEP && data.hoursLong < 0.25f) {
                    // A non-sleep segment under a quarter hour is transparent, but it still takes
                    // its weighted width, so the bars around it keep their place on the axis.
                    true -> Color.Transparent
                    // Every other segment takes its colour from AlertnessColors for its level.
                    false -> AlertnessColors.levelColor(data.alertnessLevel)
                }
            )
    )
}

@Composable
private fun NotEnoughDataText() {
    // Two centred lines of text set 30 dp in from the sides and 35 dp from the top.
    Column(
        modifier = Modifier.padding(start = 30.dp, top = 35.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.app_alertness_1),
            modifier = Modifier.fillMaxWidth(),
            color = PolarColors.textColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // A 12 dp gap separates the two lines of text.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.app_alertness_2),
            modifier = Modifier.fillMaxWidth(),
            color = PolarColors.textColor(),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Labels "0" to "23" plus a closing "0" make 25 labels, one for each hour boundary from midnight
 * to midnight.
 */
private val hourLabels: List<String> = (0..<24).map(Int::toString) + "0"

/**
 * One shared instance is built once at file level and returned on every call, so the header and
 * the bottom timeline get the same object.
 */
private val defaultTimeline = TimelineData(hourLabels, 0f, 0f)
public fun getDefaultTimeline(): TimelineData = defaultTimeline
