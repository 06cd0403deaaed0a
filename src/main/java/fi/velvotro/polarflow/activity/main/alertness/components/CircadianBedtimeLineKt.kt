/*
 * Draws a thin horizontal timeline of circadian sleep gates over a graph window, and under it
 * shows the bedtime span of the next day's gate as text. timeFraction turns each gate's bedtime
 * start and preferred wake-up time into fractions of the span from graphStartTime to graphEndTime,
 * which are then scaled to the canvas width. The draw lambda first paints a baseline and then one
 * range per gate on top of it. A range whose ends fall outside the window is clamped to the canvas
 * edges and loses its start marker or end fade.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import timeutil.AppComponent
import components.ComponentResolver
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import kotlin.math.max
import kotlin.math.min

@Composable
fun CircadianBedtimeLine(
    modifier: Modifier = Modifier,
    date: LocalDate,
    graphStartTime: LocalDateTime,
    graphEndTime: LocalDateTime,
    circadianSleepGateData: List<CircadianSleepGateData>
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomCircadianBedtimeLine(
            graphStartTime = graphStartTime,
            graphEndTime = graphEndTime,
            circadianSleepGateData = circadianSleepGateData
        )
        // Only the gate dated the day after date is described in text; if the list has no such
        // entry, the column holds just the line.
        circadianSleepGateData.find { it.date == date.plusDays(1) }?.let { circadianSleepGateData ->
            CircadianTimePeriodAsText(
                circadianSleepGateData = circadianSleepGateData
            )
        }
    }
}

@Composable
fun CircadianTimePeriodAsText(
    modifier: Modifier = Modifier,
    circadianSleepGateData: CircadianSleepGateData
) {
    val context = LocalContext.current.applicationContext
    // remember has no keys, so the formatter is resolved from the application component once and
    // then reused while the gate data changes.
    val dateFormatter = remember { ComponentResolver.get(context, AppComponent::class.java).dateFormatter() }
    val startTime = dateFormatter.formatTime(circadianSleepGateData.circadianBedTimeStart)
    val endTime = dateFormatter.formatTime(circadianSleepGateData.circadianBedTimeEnd)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 5.dp
            )
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "$startTime - $endTime",
            color = PolarColors.circadianBedColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Light
        )
        Text(
            text = stringResource(R.string.alertness_circadian_bedtime_desc),
            color = MaterialTheme.colors.primary,
            fontSize = 13.sp
        )
    }
}

@Composable
fun CustomCircadianBedtimeLine(
    modifier: Modifier = Modifier,
    graphStartTime: LocalDateTime,
    graphEndTime: LocalDateTime,
    circadianSleepGateData: List<CircadianSleepGateData>
) {
    // Keyed on all three inputs, so the Canvas gets a new draw lambda, and redraws with fresh
    // values, whenever the gates or the graph window change.
    val onDraw = remember(circadianSleepGateData, graphStartTime, graphEndTime) {
        { drawScope: DrawScope ->
            drawCircadianSleepGates(
                circadianSleepGateData = circadianSleepGateData,
                graphStartTime = graphStartTime,
                graphEndTime = graphEndTime,
                drawScope = drawScope
            )
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(15.dp),
        onDraw = onDraw
    )
}

private fun drawCircadianSleepGates(
    circadianSleepGateData: List<CircadianSleepGateData>,
    graphStartTime: LocalDateTime,
    graphEndTime: LocalDateTime,
    drawScope: DrawScope
) {
    drawBaseLine(drawScope = drawScope)

    circadianSleepGateData.forEach {
        // A gate runs from its circadian bedtime start to its preferred wake-up time; the
        // recognizability value picks only the fill colour of the start marker.
        drawSleepGateRange(
            drawScope = drawScope,
            startTimeFraction = it.circadianBedTimeStart.timeFraction(
                start = graphStartTime,
                end = graphEndTime
            ),
            endTimeFraction = it.preferredWakeUpTime.timeFraction(
                start = graphStartTime,
                end = graphEndTime
            ),
            color = AlertnessColors.recognizabilityColor(it.sleepGateRecognizability)
        )
    }
}

private fun drawBaseLine(drawScope: DrawScope) {
    val width = drawScope.size.width
    val height = drawScope.size.height
    val centerY = height / 2f

    drawScope.drawLine(
        color = PolarColors.baselineColor,
        start = Offset(0f, centerY),
        end = Offset(
            x = width,
            y = centerY
        ),
        strokeWidth = 4f
    )
}

private fun drawSleepGateRange(
    drawScope: DrawScope,
    startTimeFraction: Float,
    endTimeFraction: Float,
    color: Color
) {
    val width = drawScope.size.width
    val height = drawScope.size.height
    val centerY = height / 2f
    // Clamping keeps the line inside the canvas: with a width of 1000px, fractions -0.1 and 1.3
    // become startX 0 and endX 1000, while 0.25 and 0.8 give 250 and 800.
    val startX = max(startTimeFraction * width, 0f)
    val endX = min(endTimeFraction * width, width)

    val circleDiameter = 100.dp
    val standardThickness = 3.dp
    val circleRadius = 8.dp
    val circleHeight = 15.dp
    val standardSize = circleDiameter - standardThickness
    // In pixels, not dp, so the fill sits 4px right of the outline's left edge and, with the 2.5px
    // top offset, inside the 3dp stroke.
    val fillLeft = startX + 4

    // When the wake-up time is inside the window, the last 30px fade into the fade colour (770 to
    // 800 for endX 800); when it lies beyond, the line runs in solid colour up to the clamped
    // edge.
    val endColor = if (endTimeFraction.isFraction()) {
        Brush.horizontalGradient(
            colors = listOf(PolarColors.circadianBedColor, PolarColors.circadianBedFadeColor),
            startX = endX - 30f,
            endX = endX
        )
    } else {
        Brush.horizontalGradient(
            colors = listOf(PolarColors.circadianBedColor, PolarColors.circadianBedColor)
        )
    }

    // The pill-shaped start marker appears only when the bedtime start lies within the window;
    // otherwise the line begins at the clamped startX with no marker.
    val lineStartX = if (startTimeFraction.isFraction()) {
        with(drawScope) {
            // draw circadian bed color circle outline
            drawRoundRect(
                color = PolarColors.circadianBedColor,
                topLeft = Offset(x = startX, y = 0f),
                size = Size(width = circleRadius.toPx(), height = circleHeight.toPx()),
                cornerRadius = CornerRadius(x = circleDiameter.toPx(), y = circleDiameter.toPx()),
                style = Stroke(width = standardThickness.toPx())
            )
            // fill the circle with the recognizability color
            drawRoundRect(
                color = color,
                topLeft = Offset(x = fillLeft, y = 2.5f),
                size = Size(
                    width = (circleRadius + 0.5.dp - standardThickness).toPx(),
                    height = (circleHeight + 1.dp - standardThickness).toPx()
                ),
                cornerRadius = CornerRadius(x = standardSize.toPx(), y = standardSize.toPx())
            )
            // The last expression of the with block becomes lineStartX; for startX 250 at density
            // 2, the 8dp marker is 16px, giving 266.
            circleRadius.toPx() + startX // draw start bar will start after the circle
        }
    } else {
        startX
    }

    drawScope.drawLine(
        brush = endColor,
        start = Offset(x = lineStartX, y = centerY),
        end = Offset(x = endX, y = centerY),
        strokeWidth = 8f
    )
}

/**
 * Draws one gate sized to the full scope height: an outlined pill whose width is height / 1.7
 * (20px for a height of 34), a fill inset 4px on every side, and a 10px line from the pill's right
 * edge to endPosition. The gradient is laid out from x = 0 to endPosition rather than from the
 * line's start, so the 0.75 stop falls at three quarters of endPosition measured from the left
 * edge.
 */
internal fun DrawScope.drawSleepGate(
    startPosition: Float,
    endPosition: Float,
    sleepRecognizedColor: Color
) {
    val height = size.height
    val circleWidth = height / 1.7f
    drawRoundRect(
        color = PolarColors.circadianBedColor,
        topLeft = Offset(
            x = startPosition,
            y = 0f
        ),
        size = Size(width = circleWidth, height = height),
        cornerRadius = CornerRadius(x = 100f, y = 100f),
        style = Stroke(width = 8f)
    )
    // Width and height shrink by 8px, twice the 4px offset, which keeps equal margins inside the
    // outline.
    drawRoundRect(
        color = sleepRecognizedColor,
        topLeft = Offset(
            x = startPosition + 4f,
            y = 4f
        ),
        size = Size(width = circleWidth - 8f, height = height - 8f),
        cornerRadius = CornerRadius(x = 92f, y = 92f)
    )

    drawLine(
        brush = Brush.horizontalGradient(
            0f to PolarColors.circadianBedColor,
            0.75f to PolarColors.circadianBedGradientColor,
            1f to Color.LightGray,
            startX = 0f,
            endX = endPosition
        ),
        start = Offset(
            x = startPosition + circleWidth,
            y = height / 2f
        ),
        end = Offset(
            x = endPosition,
            y = height / 2f
        ),
        strokeWidth = 10f
    )

}

/**
 * Gives where this time falls in the window as a fraction, counted in milliseconds after all three
 * times are resolved in the device's default zone. For a window from 18:00 to 06:00 the next day
 * (12 hours), 21:00 gives 0.25; earlier times give negatives and later ones exceed 1. If start
 * equals end, the float division yields NaN or infinity, which isFraction rejects.
 */
private fun LocalDateTime.timeFraction(
    start: LocalDateTime,
    end: LocalDateTime
): Float {
    val startMillis = start.toDateTime(DateTimeZone.getDefault()).millis
    val endMillis = end.toDateTime(DateTimeZone.getDefault()).millis
    val dataMillis = toDateTime(DateTimeZone.getDefault()).millis
    return (dataMillis - startMillis).toFloat() / (endMillis - startMillis).toFloat()
}

/**
 * Inclusive at both ends, so a time exactly at graphStartTime or graphEndTime still counts as
 * inside the window; NaN is never in range.
 */
private fun Float.isFraction() = this in 0f..1f
