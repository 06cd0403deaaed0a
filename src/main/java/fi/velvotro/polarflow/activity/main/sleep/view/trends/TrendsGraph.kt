/*
 * Draws a week of sleep or alertness values as a Compose canvas chart, and the two public entry
 * points differ only in the GraphInstructions they hand to the shared private graph. The graph
 * builds a summary of the week (axis range, average, whether there is enough data). It turns each
 * day into a point placed in the last measured canvas size, then draws horizontal guide lines, a
 * dashed average line and the labelled points. Taps are matched against the points, and the tapped
 * point's date goes back to the caller.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.graphAxisLabelColor
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import org.joda.time.LocalDate
import java.util.Locale

// Dash pattern of the average lines, shared with the 7-day alertness background
val dashedLineDashLength = 4.dp
val dashedLineGapLength = 4.dp
val dashedLineStrokeWidth = 1.dp

private val graphHeight = 180.dp
private val pointRadius = 5.dp
// Space left and right of the first and last day, so their points are not cut in half
private val graphSidePadding = 16.dp
// Tap tolerance around a point
private val graphSelectPadding = 20.dp

/**
 * True only when the date is strictly after today in the default time zone, so today itself is not
 * in the future.
 */
fun LocalDate.isInTheFuture(): Boolean = isAfter(LocalDate.now())

@Composable
fun AlertnessTrendsGraph(
    data: SleepWeekGraphData,
    onDateChanged: (LocalDate) -> Unit
) {
    // Alertness and sleep graphs share all drawing and differ only in the instructions passed
    // here.
    TrendsGraph(data, alertnessInstructions, onDateChanged)
}

@Composable
fun SleepTrendsGraph(
    data: SleepWeekGraphData,
    onDateChanged: (LocalDate) -> Unit
) {
    TrendsGraph(data, sleepInstructions, onDateChanged)
}

/**
 * A week of values as points on a min..max axis, with a dashed line at the week's average and
 * faint lines at each whole value. A tap on a point reports its date.
 */
@Composable
private fun TrendsGraph(
    data: SleepWeekGraphData,
    instructions: GraphInstructions,
    onDateChanged: (LocalDate) -> Unit
) {
    // Recomputed only when the data or the instructions change, not on recompositions caused by a
    // size change.
    val summary = remember(data, instructions) { createValuesSummary(data, instructions) }
    val density = LocalDensity.current
    // Zero until the first layout pass, after which onSizeChanged stores the real size and the
    // state change recomposes with it.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }
    // Converted to pixels here so the point positions can leave this margin free at both ends of
    // the canvas.
    val xOffset = with(density) { graphSidePadding.toPx() }
    // Fed the last measured canvas size, so the positions depend on layout having run at least
    // once.
    val points = rememberGraphDataPoints(
        sleepWeekGraphData = data,
        graphInstructions = instructions,
        maxValue = summary.maxValue,
        minValue = summary.minValue,
        width = canvasSize.width.toFloat(),
        height = canvasSize.height.toFloat(),
        xOffset = xOffset
    )
    // One decimal in the device locale on the second branch, e.g. 6.25 gives 6.3, or 6,3 in a
    // comma-decimal locale.
    val averageText = if (instructions.valuesUsesDecimal) {
        formatScore(summary.averageValue.toDouble())
    } else {
        String.format(Locale.getDefault(), "%.1f", summary.averageValue)
    }
    // A platform Paint is needed because the value texts are drawn through the native canvas. It
    // is rebuilt only when the density changes, which the 12sp size depends on.
    val labelPaint = remember(density) {
        android.graphics.Paint().apply {
            isAntiAlias = true
            textAlign = android.graphics.Paint.Align.CENTER
            textSize = with(density) { 12.sp.toPx() }
            color = graphAxisLabelColor.toArgb()
        }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
        // Too little data swaps the average text for a message, but the canvas below is still
        // drawn.
        if (summary.notEnoughData) {
            Text(
                text = stringResource(R.string.sleep_no_data),
                color = PolarColors.secondaryColor(),
                fontSize = 12.sp
            )
        } else {
            Text(text = averageText, color = MaterialTheme.colors.primary, fontSize = 14.sp)
        }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(graphHeight)
                .onSizeChanged { canvasSize = it }
                .pointerInput(points) {
                    // pointerInput restarts when the points list changes, so taps always test the
                    // current points. The first point within the tolerance wins, and a tap away
                    // from every point does nothing.
                    detectTapGestures { tap ->
                        points.firstOrNull { it.isTapped(tap.x, tap.y, graphSelectPadding.toPx()) }
                            ?.let { onDateChanged(it.date) }
                    }
                }
        ) {
            // A line at each whole value of the axis
            for (value in summary.minValue..summary.maxValue) {
                // One faint line per whole value from min to max inclusive; e.g. min 1 and max 5
                // give five lines, and scaleValue turns each value into a y in the canvas height.
                val y = scaleValue(value.toFloat(), size.height, summary.minValue, summary.maxValue)
                drawLine(graphAxisLabelColor.copy(alpha = 0.3f), Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
            }
            // No average line when data is short or the average is zero or below.
            if (!summary.notEnoughData && summary.averageValue > 0f) {
                val averageY = scaleValue(summary.averageValue, size.height, summary.minValue, summary.maxValue)
                drawLine(
                    color = PolarColors.dashedLineColor(),
                    start = Offset(0f, averageY),
                    end = Offset(size.width, averageY),
                    strokeWidth = dashedLineStrokeWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(dashedLineDashLength.toPx(), dashedLineGapLength.toPx()), 0f
                    )
                )
            }
            for (point in points) {
                // Points are drawn in list order, so where two overlap the later one covers the
                // earlier.
                drawCircle(point.color, pointRadius.toPx(), Offset(point.x, point.y))
                // Value above its point, e.g. the alertness score of the day
                if (point.valueText.isNotEmpty()) {
                    // The paint centres the text on the point's x, and the baseline sits two radii
                    // above the point's centre, which is one radius above the top of the circle.
                    drawContext.canvas.nativeCanvas.drawText(point.valueText, point.x, point.y - pointRadius.toPx() * 2, labelPaint)
                }
            }
        }
    }
}
