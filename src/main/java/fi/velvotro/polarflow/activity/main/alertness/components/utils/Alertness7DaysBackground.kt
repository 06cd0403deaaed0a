/*
 * Compose pieces for a seven-day alertness chart: stacked layers built from row containers, date
 * labels, wake and sleep icons, a clickable row modifier, a dashed indicator line and a timeline
 * axis with tick labels. Each row container splits its width into an optional start column, a main
 * column and an optional end column, so layers that pass the same start and end content line up.
 * The end column weight comes from the file-level graphSpacing. Alertness7DaysGraph writes it
 * while composing, and any container composed after that reads the new value.
 */
package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bedtime
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.sleep.view.trends.dashedLineDashLength
import fi.velvotro.polarflow.activity.main.sleep.view.trends.dashedLineGapLength
import fi.velvotro.polarflow.activity.main.sleep.view.trends.dashedLineStrokeWidth
import fi.velvotro.polarflow.models.alertness.TimelineData
import fi.velvotro.polarflow.view.composables.SpreadRow
import org.joda.time.LocalDate
import timeutil.AppComponent

// Weight of the end column in every row container, updated by Alertness7DaysGraph.
private var graphSpacing: Float = 3F
/**
 * Only the background row and the graph column use this top band of 50dp. The overlay row starts
 * at the very top of the stack.
 */
private val timelineModifier: Modifier = Modifier.padding(top = 50.dp)

/**
 * A 6 by 1 dp tick in the secondary color, drawn above each timeline label.
 */
internal val indicatorModifier: Modifier = Modifier
    .height(6.dp)
    .width(1.dp)
    .clip(RoundedCornerShape(4.dp))
    .background(PolarColors.secondaryColor())
    .padding(bottom = 2.dp)

@Composable
fun Alertness7DaysGraph(
    modifier: Modifier,
    spacing: Float = 3F,
    endContent: (@Composable () -> Unit)? = null,
    startContent: (@Composable () -> Unit)? = null,
    backgroundContent: @Composable () -> Unit = {},
    headerContent: (@Composable () -> Unit)? = null,
    overlayContent: @Composable () -> Unit,
    timelineContent: @Composable () -> Unit,
    graphContent: @Composable () -> Unit
) {
    // This is a plain variable, not Compose state, so writing it triggers no recomposition.
    // Containers read whatever value was last written when they compose.
    graphSpacing = spacing
    Column(modifier = modifier) {
        // An optional header (a second timeline, for example) sits above the stacked layers.
        headerContent?.invoke()
        // Children draw in order, so the background row is at the bottom, the graph is in the
        // middle and the overlay is on top.
        Box {
            // A matchParentSize child takes no part in sizing the Box. This row therefore takes
            // the size set by the graph column.
            Alertness7DaysRowContainer(
                modifier = timelineModifier.matchParentSize(),
                startContent = startContent,
                content = {
                    backgroundContent()
                },
                endContent = endContent
            )
            // This is the only child without matchParentSize, so it alone sets the Box size. Its
            // content is laid out at full width and lines up with the background columns only when
            // its rows use the same container.
            Column(modifier = timelineModifier) {
                graphContent()
            }
            // The overlay covers the whole Box, including the 50dp band above the graph.
            Alertness7DaysRowContainer(
                modifier = Modifier.matchParentSize(),
                startContent = startContent,
                content = {
                    Box {
                        overlayContent()
                    }
                },
                endContent = endContent
            )
        }
        // The timeline sits under the stacked layers, at full width.
        Box(modifier = Modifier.fillMaxWidth()) {
            timelineContent()
        }
    }
}

/**
 * Weights are shared out after the 10dp side padding. With both side columns present and a spacing
 * of 3, the main column gets 10 of 15 parts. Without start content it gets 10 of 13, which moves
 * it relative to rows that do have one.
 */
@Composable
private fun Alertness7DaysRowContainer(
    modifier: Modifier = Modifier,
    startContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {},
    endContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier.padding(horizontal = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (startContent != null) {
            // With the unbounded wrapContentWidth, start content is measured at its own width and
            // aligned to the start. It can therefore spill past its 2-part slot rather than being
            // squeezed.
            Column(
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start, unbounded = true)
                    .weight(2f, fill = true),
                verticalArrangement = Arrangement.Center
            ) {
                startContent()
            }
        }
        Column(
            modifier = Modifier.weight(10f),
            verticalArrangement = Arrangement.Center
        ) {
            content()
        }
        if (endContent != null) {
            // Here graphSpacing is read at composition time, so the value depends on which graph
            // was composed last.
            Column(
                modifier = Modifier.weight(graphSpacing),
                verticalArrangement = Arrangement.Center
            ) {
                endContent()
            }
        }
    }
}

/**
 * requiredWidth overrides the incoming constraints, so the sun icon and time keep a 50dp width
 * even inside a narrower column.
 */
@Composable
fun Alertness7DaysWakeUpIcon(
    modifier: Modifier = Modifier,
    time: String,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier.requiredWidth(50.dp),
        horizontalAlignment = alignment
    ) {
        Icon(
            imageVector = Icons.Outlined.WbSunny,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = PolarColors.iconColor()
        )
        Text(
            text = time,
            color = PolarColors.secondaryColor(),
            fontSize = 12.sp,
            textAlign = TextAlign.Left
        )
    }
}

/**
 * Same layout as the wake-up icon, with a bedtime icon in place of the sun.
 */
@Composable
fun Alertness7DaysSleepStartIcon(
    modifier: Modifier = Modifier,
    time: String,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier.requiredWidth(50.dp),
        horizontalAlignment = alignment
    ) {
        Icon(
            imageVector = Icons.Outlined.Bedtime,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = PolarColors.iconColor()
        )
        Text(
            text = time,
            color = PolarColors.secondaryColor(),
            fontSize = 12.sp,
            textAlign = TextAlign.Left
        )
    }
}

@Composable
fun Alertness7DaysSingleRowDate(
    modifier: Modifier = Modifier,
    date: LocalDate = LocalDate(),
    selected: Boolean,
    content: (@Composable () -> Unit)? = null
) {
    val applicationContext = LocalContext.current.applicationContext
    // Without a key, remember looks up the formatter through the Hilt entry point only once for
    // this composition position.
    val dateFormatter = remember {
        dagger.hilt.android.EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java).dateFormatter()
    }
    // The label is the formatter's short weekday, a space and the day of month. For the 5th of a
    // month the label ends in " 5".
    val dateText = dateFormatter.formatWeekdayShort(date) + " " + date.dayOfMonth
    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content?.invoke()
        // A null weight keeps the default, so only a selected row is bold.
        Text(
            text = dateText,
            color = PolarColors.textColor(),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else null
        )
    }
}

@Composable
fun Alertness7DaysSingleRow(
    modifier: Modifier = Modifier,
    selected: Boolean,
    startContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {},
    endContent: (@Composable () -> Unit)? = null
) {
    val selectedBorderColor = PolarColors.highlightColor()
    // The border is applied after the background, so it draws over the fill. The color switches to
    // the highlight color only when selected.
    Alertness7DaysRowContainer(
        modifier = modifier
            .background(Color.LightGray)
            .border(
                1.dp,
                if (!selected) Color.LightGray else selectedBorderColor,
                RoundedCornerShape(10.dp)
            ),
        startContent = startContent,
        content = content,
        endContent = endContent
    )
}

/**
 * Clicks report back the captured date rather than an index.
 */
fun Modifier.clickableGraphItem(
    enabled: Boolean,
    date: LocalDate,
    onItemClick: (LocalDate) -> Unit
): Modifier {
    // composed gives each modified element its own remembered interaction source.
    return composed {
        // The height is fixed at 30dp and clipped to the rounded shape before clickable, which
        // confines the ripple to the rounded outline.
        val shapedModifier = height(30.dp).clip(RoundedCornerShape(10.dp))
        val indication = ripple(color = Color.DarkGray)
        val interactionSource = remember { MutableInteractionSource() }
        // When enabled is false the element ignores clicks, but it keeps the same height and clip.
        shapedModifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = { onItemClick(date) }
        )
    }
}

@Composable
private fun DashedLine(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.drawBehind {
            // Dash and gap lengths are converted from dp to pixels on every draw. A phase of 0
            // means the line starts with a dash at the top.
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    dashedLineDashLength.toPx(),
                    dashedLineGapLength.toPx()
                ),
                0f
            )
            val color = PolarColors.dashedLineColor()
            val path = Path()
            // The path runs from the top-left corner to the bottom-right corner. The Box has no
            // content of its own, so with zero width it draws as a vertical line.
            path.lineTo(size.width, size.height)
            drawPath(
                path = path,
                color = color,
                style = Stroke(
                    width = dashedLineStrokeWidth.toPx(),
                    pathEffect = pathEffect
                )
            )
        }
    )
}

@Composable
fun DashedLineWithIcon(
    modifier: Modifier = Modifier,
    offset: Float,
    indicator: @Composable () -> Unit = {}
) {
    // The offset is a fraction of the layout width. For example, 0.5 places the indicator and line
    // at the horizontal center.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (iconRef, lineRef) = createRefs()
        val guideline = createGuidelineFromStart(offset)
        // The indicator is centered on the guideline and pinned between the parent top and the top
        // of the line.
        Box(
            modifier = Modifier.constrainAs(iconRef) {
                centerAround(guideline)
                top.linkTo(parent.top)
                bottom.linkTo(lineRef.top)
            }
        ) {
            indicator()
        }
        // With fillToConstraints, the line's height stretches from the bottom of the indicator to
        // the parent bottom.
        DashedLine(
            modifier = Modifier.constrainAs(lineRef) {
                centerAround(guideline)
                top.linkTo(iconRef.bottom)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        )
    }
}

@Composable
fun TimelineWithIndicatorLines(
    modifier: Modifier = Modifier,
    timelineData: TimelineData,
    indicator: (@Composable () -> Unit)? = null,
    overlayContent: (@Composable () -> Unit)? = null
) {
    Box(modifier = modifier) {
        // The hour unit label appears only when no indicator fills the end column. It is then
        // aligned to the bottom end and nudged 8dp right.
        if (indicator == null) {
            TimelineHourText(
                modifier = Modifier
                    .offset(x = 8.dp)
                    .paddingFromBaseline(top = 16.dp)
                    .align(Alignment.BottomEnd)
            )
        }
        // Overlay content goes in the start column and the indicator in the end column, so the
        // tick labels share the graph's main-column width.
        Alertness7DaysRowContainer(
            startContent = overlayContent,
            content = {
                Box(modifier = Modifier.offset(y = (-3).dp)) {
                    // The outer Box is raised 3dp and this axis line is lowered 3dp. The line
                    // stays in place while the ticks and labels move up by 3dp.
                    Box(
                        modifier = Modifier
                            .offset(y = 3.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(PolarColors.secondaryColor())
                    )
                    // Each value is drawn as a tick above its text in the text color.
                    TimelineValues(
                        timelineData = timelineData,
                        content = { value ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Box(modifier = indicatorModifier)
                                Text(
                                    text = value,
                                    color = PolarColors.textColor(),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    )
                }
            },
            endContent = indicator
        )
    }
}

@Composable
fun TimelineHourText(modifier: Modifier) {
    Text(
        text = stringResource(R.string.general_hour_unit),
        modifier = modifier,
        color = PolarColors.textColor(),
        fontSize = 12.sp
    )
}

@Composable
fun TimelineValues(
    modifier: Modifier = Modifier,
    timelineData: TimelineData,
    content: @Composable (String) -> Unit
) {
    // The start and end offsets are passed straight to SpreadRow. Each value gets its own Box, and
    // an empty list adds no children.
    SpreadRow(modifier, timelineData.startOffset, timelineData.endOffset) {
        timelineData.values.forEach { value ->
            Box {
                content(value)
            }
        }
    }
}
