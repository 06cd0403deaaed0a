/*
 * Draws a seven-day sleep and internal rhythm chart in Compose: one row per day from the week's
 * first sleep date, each showing that day's sleep bar and circadian sleep gate. Behind the rows
 * sit a shaded band between the average bedtime and wake-up positions and a midnight bar.
 * SleepWeekGraphData is turned into a SleepRhythmGraphDataContainer once per distinct value, and
 * every layer reads its positions from that container. Per-day items are stored in hours and
 * divided by requiredGraphWidthHours before drawing, while container offsets go straight into
 * ConstraintLayout guidelines, which take a fraction of the width. Rows dated after today cannot
 * be clicked.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysGraph
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRow
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSingleRowDate
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysSleepStartIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysWakeUpIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.clickableGraphItem
import fi.velvotro.polarflow.activity.main.alertness.components.utils.DashedLineWithIcon
import fi.velvotro.polarflow.activity.main.alertness.components.utils.TimelineWithIndicatorLines
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.SleepGateGraphItem
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphDataContainer
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphItem
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphItemContainer
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.alertness.SleepWeekSummaryData
import fi.velvotro.polarflow.models.alertness.TimelineData
import dagger.hilt.android.EntryPointAccessors
import kotlin.math.max
import kotlin.math.min
import org.joda.time.LocalDate
import sleep.rhythm.SleepRhythmGraphBuilder
import timeutil.AppComponent

/**
 * Fills the slots of Alertness7DaysGraph from one remembered container. The average-time
 * indicators appear only when the sleep summary has data. The timeline is computed from the
 * container's earliest and latest times, unless the summary has no data and the sleep gate list is
 * also empty.
 */
@Composable
fun alertnessSleepAndInternalRhythm(
    modifier: Modifier = Modifier,
    data: SleepWeekGraphData,
    onDateClick: (LocalDate) -> Unit
) {
    // Keyed on data, so the builder runs again only when a value unequal to the previous one
    // arrives, not on every recomposition.
    val alertnessSleepAndInternalRhythm = rememberSleepRhythmDataContainer(data)

    // The background band spans from the smaller to the larger of the wake-up and bedtime offsets,
    // because either one may lie further left. For example, wake-up at 0.8 and bedtime at 0.2 give
    // a band from 0.2 to 0.8. With no summary data the band covers 0 to 1, the whole width.
    Alertness7DaysGraph(
        modifier = modifier,
        spacing = 1.5f,
        startContent = {},
        backgroundContent = {
            val wakeUpIndicatorOffset = alertnessSleepAndInternalRhythm.averageWakeUpIndicatorHoursFromStart
            val bedTimeIndicatorOffset = alertnessSleepAndInternalRhythm.averageBedTimeIndicatorHoursFromStart
            val hasSleepData = data.sleepWeekSummaryData.hasData()
            val sleepHoursStartFromStart = if (hasSleepData) min(wakeUpIndicatorOffset, bedTimeIndicatorOffset) else 0f
            val sleepHoursEndFromStart = if (hasSleepData) max(wakeUpIndicatorOffset, bedTimeIndicatorOffset) else 1f

            backgroundContent(
                startValue = sleepHoursStartFromStart,
                endValue = sleepHoursEndFromStart,
                midnightValue = alertnessSleepAndInternalRhythm.midnightIndicatorHoursFromStart
            )
        },
        overlayContent = {
            if (data.sleepWeekSummaryData.hasData()) {
                // Skipped without summary data, so no dashed lines or time labels appear for a
                // week with no sleep summary.
                averageWakeUpBedTimeIndicators(
                    container = alertnessSleepAndInternalRhythm,
                    data = data.sleepWeekSummaryData
                )
            }
        },
        timelineContent = {
            val config = if (!data.sleepWeekSummaryData.hasData() && data.circadianSleepGateData.isEmpty()) {
                emptyTimelineData // No need to calculate timeline in this case
            } else {
                // Labels come from the container's earliest and latest time values. Unlike the
                // container, this result is not remembered and is computed again whenever this
                // slot recomposes.
                AlertnessUtils.calculateTimelineData(
                    alertnessSleepAndInternalRhythm.earliestTimeValue,
                    alertnessSleepAndInternalRhythm.latestTimeValue
                )
            }

            timelineComponent(config)
        },
        graphContent = {
            weeklySleepAndInternalRhythm(
                date = data.firstSleepDateOfWeek,
                container = alertnessSleepAndInternalRhythm,
                onDateClick = onDateClick
            )
        }
    )
}

/**
 * Used when there is nothing to plot: eight label slots with no text and zero start and end
 * offsets, which avoids calling calculateTimelineData.
 */
internal val emptyTimelineData = TimelineData(
    values = List(8) { "" },
    startOffset = 0f,
    endOffset = 0f
)

/**
 * Forwards the optional content as the timeline's indicator and always passes an empty overlay.
 */
@Composable
fun timelineComponent(timelineData: TimelineData, content: (@Composable () -> Unit)? = null) {
    TimelineWithIndicatorLines(
        timelineData = timelineData,
        indicator = content,
        overlayContent = {}
    )
}

/**
 * Builds the container from the week's summary, detailed sleep and circadian sleep gate data.
 * remember compares its key with equals, so an equal SleepWeekGraphData reuses the cached
 * container.
 */
@Composable
fun rememberSleepRhythmDataContainer(sleepWeekGraphData: SleepWeekGraphData): SleepRhythmGraphDataContainer =
    remember(sleepWeekGraphData) {
        SleepRhythmGraphBuilder.buildGraphData(
            sleepWeekSummaryData = sleepWeekGraphData.sleepWeekSummaryData,
            sleepData = sleepWeekGraphData.detailedSleepData,
            circadianSleepGateData = sleepWeekGraphData.circadianSleepGateData
        )
    }

/**
 * Places dashed lines at the container's average wake-up and bedtime offsets. Each line is
 * labelled with the matching average time from the summary, formatted as hours and minutes.
 */
@Composable
private fun averageWakeUpBedTimeIndicators(container: SleepRhythmGraphDataContainer, data: SleepWeekSummaryData) {
    val applicationContext = LocalContext.current.applicationContext
    // The formatter comes from the Hilt entry point on the application context. It is remembered
    // without keys, so it is fetched once while this composable stays in the composition.
    val timeFormatter = remember {
        EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java).dateFormatter()
    }

    DashedLineWithIcon(offset = container.averageWakeUpIndicatorHoursFromStart) {
        Alertness7DaysWakeUpIcon(time = timeFormatter.formatHoursMinutes(data.averageWakeUpTime))
    }

    DashedLineWithIcon(offset = container.averageBedTimeIndicatorHoursFromStart) {
        Alertness7DaysSleepStartIcon(time = timeFormatter.formatHoursMinutes(data.averageFellAsleepTime))
    }
}

/**
 * Shades the part of a full-size ConstraintLayout between the guidelines at fractions startValue
 * and endValue of the width, and adds a primary-coloured bar at midnightValue when one is given.
 * For example, 0.25 and 0.75 on a 400 px wide graph shade pixels 100 to 300.
 */
@Composable
private fun backgroundContent(startValue: Float, endValue: Float, midnightValue: Float? = null) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val startGuideline = createGuidelineFromStart(startValue)
        val endGuideline = createGuidelineFromStart(endValue)
        val rhythmPatternRange = createRef()

        Box(
            modifier = Modifier.background(PolarColors.backgroundTimelineHint()).constrainAs(rhythmPatternRange) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)

                start.linkTo(startGuideline)
                end.linkTo(endGuideline)

                // fillToConstraints makes the box fill exactly the space between the two
                // guidelines and the parent's top and bottom. The caller keeps startValue no
                // greater than endValue by ordering the values with min and max.
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            }
        )

        if (midnightValue != null) {
            val nowIndicatorGuideline = createGuidelineFromStart(midnightValue)
            val nowIndicator = createRef()

            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.primary)
                    .constrainAs(nowIndicator) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)

                        // Linking both start and end to the same guideline centres the 5 dp bar on
                        // it, so the middle of the bar marks the midnight position.
                        start.linkTo(nowIndicatorGuideline)
                        end.linkTo(nowIndicatorGuideline)

                        height = Dimension.fillToConstraints
                        width = Dimension.value(5.dp)
                    }
            )
        }
    }
}

/**
 * Emits seven rows, one per day starting at date, each with its date label on the start side.
 */
@Composable
private fun weeklySleepAndInternalRhythm(
    date: LocalDate,
    container: SleepRhythmGraphDataContainer,
    onDateClick: (LocalDate) -> Unit
) {
    val today = LocalDate.now()
    for (i in 0..6) {
        val currentDate = date.plusDays(i)
        // Only today's row is drawn as selected; clicking another row does not change this.
        val isToday = currentDate.isEqual(today)
        // Rows up to and including today are clickable, because isBefore(tomorrow) excludes every
        // future date. For example, if today is the week's third day, the last four rows are
        // disabled.
        val enabled = currentDate.isBefore(today.plusDays(1))

        Box(
            // The clicked row always reports its own date
            modifier = Modifier.clickableGraphItem(enabled, currentDate) { onDateClick(currentDate) },
            contentAlignment = Alignment.Center
        ) {
            // A day with no matching graph item gets an empty row but keeps its date label and
            // click handling.
            Alertness7DaysSingleRow(
                modifier = Modifier.size(30.dp),
                selected = isToday,
                content = {
                    val item = container.graphItems
                        .find { it.date == currentDate }

                    item?.let {
                        // Both items are converted from hours to fractions of the graph width. For
                        // example, with requiredGraphWidthHours at 16, an offset of 4 h and a
                        // length of 8 h become 0.25 and 0.5.
                        val sleepRhythmItem = rememberSleepRhythmItem(item, container.requiredGraphWidthHours)
                        val sleepGateItem = rememberSleepGateComponent(item, container.requiredGraphWidthHours)

                        sleepAndInternalRhythm(
                            sleepItem = sleepRhythmItem,
                            sleepGate = sleepGateItem
                        )
                    }
                },
                startContent = {
                    Alertness7DaysSingleRowDate(
                        modifier = Modifier.padding(start = 5.dp),
                        date = currentDate,
                        selected = isToday
                    )
                }
            )
        }
    }
}

/**
 * Stacks the sleep gate over the sleep bar, and either one may be missing. The gate has 8 dp of
 * vertical padding against the bar's 7 dp, so it is one dp shorter at top and bottom and is drawn
 * second, on top.
 */
@Composable
private fun sleepAndInternalRhythm(sleepItem: SleepRhythmGraphItem?, sleepGate: SleepGateGraphItem?) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        sleepItem?.let { sleepBarComponent(Modifier.padding(vertical = 7.dp).fillMaxSize(), sleepItem) }
        sleepGate?.let { sleepGateComponent(Modifier.padding(vertical = 8.dp).fillMaxSize(), sleepGate) }
    }
}

/**
 * Returns a copy of the day's sleep item with its length and offset divided by
 * requiredGraphWidthHours, or null when the day has no sleep item. It is computed again only when
 * either key changes.
 */
@Composable
private fun rememberSleepRhythmItem(container: SleepRhythmGraphItemContainer, requiredGraphWidthHours: Float): SleepRhythmGraphItem? {
    return remember(container, requiredGraphWidthHours) {
        container.sleepItem?.let { sleepItem -> sleepItem.copy(
            itemLengthInHours = sleepItem.itemLengthInHours / requiredGraphWidthHours,
            itemOffsetInHours = sleepItem.itemOffsetInHours / requiredGraphWidthHours
        )}
    }
}

/**
 * Applies the same scaling as rememberSleepRhythmItem to the day's circadian sleep gate item.
 */
@Composable
private fun rememberSleepGateComponent(container: SleepRhythmGraphItemContainer, requiredGraphWidthHours: Float): SleepGateGraphItem? {
    return remember(container, requiredGraphWidthHours) {
        container.circadianSleepGateItem?.let { sleepGateItem -> sleepGateItem.copy(
            itemLengthInHours = sleepGateItem.itemLengthInHours / requiredGraphWidthHours,
            itemOffsetInHours = sleepGateItem.itemOffsetInHours / requiredGraphWidthHours
        )}
    }
}

/**
 * Draws the sleep item as a full-height rounded rectangle, turning its width fractions back into
 * pixels, with added sleep in its own colour. For example, offset 0.25 and length 0.5 on a 200 px
 * canvas give a rectangle from x 50 to x 150.
 */
@Composable
fun sleepBarComponent(modifier: Modifier, sleepItem: SleepRhythmGraphItem) {
    Canvas(modifier = modifier) {
        val itemLength = size.width * sleepItem.itemLengthInHours
        val itemOffset = size.width * sleepItem.itemOffsetInHours

        drawRoundRect(
            color = if (sleepItem.isAddedSleep) PolarColors.addedSleepColor() else PolarColors.sleepColor(),
            topLeft = Offset(itemOffset, 0f),
            size = Size(itemLength, size.height),
            cornerRadius = CornerRadius(20f)
        )
    }
}

/**
 * Turns the gate's offset and length fractions into start and end x positions and passes them,
 * with the gate's colour, to drawSleepGate. For example, offset 0.5 and length 0.2 on a 300 px
 * canvas give 150 and 210.
 */
@Composable
fun sleepGateComponent(modifier: Modifier, sleepGate: SleepGateGraphItem) {
    Canvas(modifier = modifier.fillMaxSize()) {
        val startX = sleepGate.itemOffsetInHours * size.width
        val endX = sleepGate.itemLengthInHours * size.width + startX

        drawSleepGate(startX, endX, sleepGate.color)
    }
}
