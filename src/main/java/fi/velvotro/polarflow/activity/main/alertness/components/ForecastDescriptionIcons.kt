/*
 * Draws three small Compose icons on a Canvas, each made of one or more rounded bars in colors
 * taken from PolarColors. Each public composable derives a bar width from the requested height,
 * sizes a Box so the whole figure fits, and fills that Box with a Canvas that calls a private
 * DrawScope helper. The helpers take Dp values and convert them to pixels at draw time, so bar
 * positions follow the same width the Box was sized from. Bars are drawn in order, so each later
 * bar covers the part of an earlier one that it overlaps.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors

/**
 * Draws three bars of the same size, each shifted right by half a bar width from the one before.
 */
@Composable
fun BoostLevelsIcon(
    modifier: Modifier = Modifier,
    size: Dp
) {
    // The Box is two bar widths wide because the third bar starts one full width in. For size
    // 23dp, width is 20dp, the bars start at 0, 10 and 20dp, and the last one ends at 40dp, the
    // Box edge.
    val width = size / 1.15f
    Box(
        modifier = modifier
            .width(width * 2)
            .height(size),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawBoostLevels(width = width, height = size, gap = 0.5f)
        }
    }
}

/**
 * gap is a fraction of width, not a Dp. Bars start at 0, gap*width and 2*gap*width, so they stay
 * within the Box width set by BoostLevelsIcon only while gap is at most 0.5.
 */
private fun DrawScope.drawBoostLevels(
    width: Dp,
    height: Dp,
    gap: Float
) {
    // The corner radius is given in dp and converted on each call, so it scales with screen
    // density.
    val radius = 5f
    drawRoundRect(
        color = PolarColors.boostLevelFirst(),
        size = Size(width.toPx(), height.toPx()),
        cornerRadius = CornerRadius(radius.dp.toPx(), radius.dp.toPx())
    )
    drawRoundRect(
        color = PolarColors.boostLevelSecond(),
        topLeft = Offset(width.toPx() * gap, 0f),
        size = Size(width.toPx(), height.toPx()),
        cornerRadius = CornerRadius(radius.dp.toPx(), radius.dp.toPx())
    )
    drawRoundRect(
        color = PolarColors.boostLevelThird(),
        topLeft = Offset(2 * (width.toPx() * gap), 0f),
        size = Size(width.toPx(), height.toPx()),
        cornerRadius = CornerRadius(radius.dp.toPx(), radius.dp.toPx())
    )
}

/**
 * Draws a single bar that fills its Box, using the same height-to-width ratio as the boost bars.
 */
@Composable
fun SleepDescriptionIcon(modifier: Modifier = Modifier, size: Dp) {
    val width = size / 1.15f
    Box(
        modifier = modifier
            .height(size)
            .width(width),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawSleepDescription(width = width, height = size)
        }
    }
}

private fun DrawScope.drawSleepDescription(width: Dp, height: Dp) {
    val radius = 5f
    drawRoundRect(
        color = PolarColors.sleepDescription(),
        size = Size(width.toPx(), height.toPx()),
        cornerRadius = CornerRadius(radius.dp.toPx(), radius.dp.toPx())
    )
}

/**
 * Draws three overlapping base-colored columns, with a highlight-colored inset in the second
 * column and a shadow-colored inset in the third.
 */
@Composable
fun SleepGateIcon(modifier: Modifier = Modifier, size: Dp) {
    val width = size / 1.55f
    val radius = 10.dp
    // The Int value 2 here only multiplies the gap in the Box width below. That width is
    // width*2*0.7 + width = 2.4 widths, which matches the third column's start at 1.4 widths plus
    // its own width. For size 31dp, width is 20dp and the Box is 48dp wide.
    val strokeWidth = 2
    val strokeWidth2 = 2.dp
    val strokeWidth3 = 4.dp
    val color = PolarColors.sleepGateBase()

    Box(
        modifier = modifier
            .width((width * strokeWidth) * 0.7f + width)
            .height(size),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawSleepGateCanvas(
                color = color,
                x = width,
                y = size,
                radius = radius,
                gap = 0.7f,
                strokeWidth2 = strokeWidth2,
                strokeWidth3 = strokeWidth3
            )
        }
    }
}

/**
 * Each inset sits strokeWidth2 in from its column's left and top edges and is strokeWidth3 smaller
 * in both dimensions, which leaves a 2dp base-colored border on every side. The second inset is
 * drawn before the third column, so that column hides the second inset's right part. The third
 * inset is drawn last and stays whole. Inset sizes are positive only while x exceeds strokeWidth3.
 */
private fun DrawScope.drawSleepGateCanvas(
    color: Color,
    x: Dp,
    y: Dp,
    radius: Dp,
    gap: Float,
    strokeWidth2: Dp,
    strokeWidth3: Dp
) {
    // First column
    drawRoundRect(
        color = color,
        size = Size(x.toPx(), y.toPx()),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
    )
    // Second column, overlapping the first
    drawRoundRect(
        color = color,
        topLeft = Offset(x.toPx() * gap, 0f),
        size = Size(x.toPx(), y.toPx()),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
    )
    // Inset inside the second column
    drawRoundRect(
        color = PolarColors.sleepGateHighlight(),
        topLeft = Offset(x.toPx() * gap + strokeWidth2.toPx(), strokeWidth2.toPx()),
        size = Size(
            (x - strokeWidth3).toPx(),
            (y - strokeWidth3).toPx()
        ),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
    )
    // Third column
    drawRoundRect(
        color = color,
        topLeft = Offset(x.toPx() * 2 * gap, 0f),
        size = Size(x.toPx(), y.toPx()),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
    )
    // Inset inside the third column
    drawRoundRect(
        color = PolarColors.sleepGateShadow(),
        topLeft = Offset(2 * x.toPx() * gap + strokeWidth2.toPx(), strokeWidth2.toPx()),
        size = Size(
            (x - strokeWidth3).toPx(),
            (y - strokeWidth3).toPx()
        ),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
    )
}
