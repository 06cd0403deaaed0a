/*
 * Draws circular icon badges: a coloured circle with a centred image, a variant with a small image
 * in a square top-end corner, and a ring of arc segments around a smaller circle.
 * SegmentedCircleIcon clamps its angles, derives each segment's arc length and start angles, and
 * reads a 0 to 1 progress from getProgressAnimationValue. It then hands these values to
 * drawSegments inside an offscreen Canvas layer. drawSegments paints every segment in the base
 * colour and blends the active colour over them, either on one segment (Count) or as a continuous
 * sweep (Percent).
 */
package myday

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState

/**
 * Public read-only access to the private 20 by 24 dp default, the same value the vector CircleIcon
 * builds for its iconSize default.
 */
val defaultIconSize: DpSize
    get() = DefaultIconSize

/**
 * The outer box size; SegmentedCircleIcon puts a 34 dp circle inside it, leaving a 3 dp band on
 * each side for the 2 dp ring stroke.
 */
private val CircleSize = 40.dp
private val SegmentedCircleSize = 34.dp
private val IconHeight = 24.dp
private val IconWidth = 20.dp
private val CornerIconSize = 14.dp
/**
 * DpSize takes the width first, so this size is 20 dp wide and 24 dp high.
 */
private val DefaultIconSize = DpSize(IconWidth, IconHeight)

/**
 * Clips the modifier's box to a circle filled with color and centres the drawable. A null iconSize
 * leaves the image at the painter's intrinsic size. Passing any modifier replaces the 40 dp
 * default, and without a size the circle wraps the image.
 */
@Composable
fun CircleIcon(
    modifier: Modifier = Modifier.size(CircleSize),
    color: Color,
    iconRes: Int,
    iconSize: DpSize?,
    contentDescription: String? = null
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = iconSize?.let { Modifier.size(it) } ?: Modifier
        )
    }
}

/**
 * Same circle as the resource overload, but the vector is tinted with iconColor and is always
 * given an explicit size.
 */
@Composable
fun CircleIcon(
    modifier: Modifier = Modifier.size(CircleSize),
    color: Color,
    icon: ImageVector,
    iconColor: Color,
    iconSize: DpSize = DpSize(IconWidth, IconHeight),
    contentDescription: String? = null
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {

        return@Box Image(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}

/**
 * Percent corners 50, 0, 50, 50 map to top start, top end, bottom end and bottom start, so only
 * the top-end corner stays square behind the 14 dp corner image. The inner CircleIcon gets only an
 * alignment modifier, which replaces its 40 dp default, so it wraps its icon and fills with the
 * same color.
 */
@Composable
fun CircleIconWithCorner(
    modifier: Modifier = Modifier.size(CircleSize),
    color: Color,
    iconColor: Color,
    icon: ImageVector,
    cornerIcon: ImageVector
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50, 0, 50, 50))
            .background(color)
    ) {
        CircleIcon(
            modifier = Modifier.align(Alignment.Center),
            color = color,
            icon = icon,
            iconColor = iconColor
        )

        Image(
            imageVector = cornerIcon,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 1.dp, end = 1.dp)
                .size(CornerIconSize),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}

@Composable
fun SegmentedCircleIcon(
    state: AnimationState = AnimationState.SKIP_ANIMATION,
    modifier: Modifier = Modifier,
    color: Color,
    icon: ImageVector,
    iconColor: Color,
    activeColor: Color,
    mode: TimeFormatter,
    segments: Int,
    segmentAngle: Float,
    startAngle: Float,
    sweepAngle: Float
) {
    // Clamping keeps counts and sweeps non-negative and within one turn before any arithmetic.
    val segmentCount = segments.coerceAtLeast(0)
    val segmentSweep = segmentAngle.coerceIn(0f, 360f)
    val startingAngle = startAngle.coerceIn(-360f, 360f)
    val sweepTotal = sweepAngle.coerceIn(0f, 360f)

    // Despite the name, this is each segment's arc length: the total sweep minus all gaps, shared
    // equally. Example: 4 segments, segmentAngle 10 and sweepAngle 360 give (360 - 40) / 4 = 80.
    val segmentSpacing = remember(segmentAngle, segmentSweep, segmentCount, sweepTotal) {
        (sweepTotal - (segmentCount * segmentSweep)) / segmentCount
    }

    // Segment i starts half a gap past startingAngle plus i times (gap + arc). With the example
    // above and startAngle -90, this yields -85, 5, 95, 185 and an extra 275, so the gaps are
    // centred on -90 and every 90 degrees after it. drawSegments reads only the first segmentCount
    // entries.
    val segmentStartAngles = remember(segmentSweep, startingAngle, segmentSpacing) {
        (0..segmentCount).map { segmentIndex ->
            (segmentSweep / 2) + startingAngle + segmentIndex * segmentSweep + segmentSpacing * segmentIndex
        }
    }

    val strokeWidthPx = with(LocalDensity.current) { 2.dp.toPx() }

    // Round caps extend each arc by half the stroke width at both ends, so the visible gaps are
    // narrower than segmentAngle.
    val drawStyle = remember(strokeWidthPx) {
        Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
    }

    Box(
        modifier = modifier.size(CircleSize),
        contentAlignment = Alignment.Center
    ) {
        // This circle is drawn outside the Canvas layer, so the SrcAtop blend there sees only the
        // ring segments and not this fill.
        CircleIcon(modifier = Modifier.size(SegmentedCircleSize), color = color, icon = icon, iconColor = iconColor)

        // Read during composition so the animated value can be used inside the non-composable draw
        // lambda.
        val progressAnimationValue = getProgressAnimationValue(state)

        Canvas(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { applyOffscreenGraphicsLayer(this) }
        ) {
            // Callers pass the gap between segments as segmentAngle (see MyDayCardIconDefaults), so
            // the spacing from above is each segment's arc: it fills the segmentSweep parameter, and
            // the clamped start angle fills startAngle.
            drawSegments(
                drawStyle,
                segmentCount,
                mode,
                segments,
                segmentStartAngles,
                activeColor,
                progressAnimationValue,
                segmentSpacing,
                sweepTotal,
                startingAngle,
                color
            )
        }
    }
}

// Offscreen compositing so the active arc is blended only over the drawn segments
private fun applyOffscreenGraphicsLayer(it: GraphicsLayerScope) {
    it.compositingStrategy = CompositingStrategy.Offscreen
}

/**
 * The arc length arrives as segmentSweep. The active arc uses SrcAtop in the offscreen layer, so
 * it only covers pixels already drawn by segments, and the gaps stay empty.
 */
private fun DrawScope.drawSegments(
    drawStyle: Stroke,
    segmentCount: Int,
    mode: TimeFormatter,
    segments: Int,
    segmentStartAngles: List<Float>,
    activeColor: Color,
    progressAnimationValue: Float,
    segmentSweep: Float,
    sweepAngle: Float,
    startAngle: Float,
    color: Color
) {
    // Insetting the bounds by half the stroke keeps the stroke inside the canvas. The height also
    // uses size.width, so the arc stays circular.
    val offset = drawStyle.width / 2
    val topLeft = Offset(offset, offset)
    val arcSize = Size(size.width - (2 * offset), size.width - (2 * offset))
    for (index in 0 until segmentCount) {
        drawArc(
            color = color,
            startAngle = segmentStartAngles[index],
            sweepAngle = segmentSweep,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = drawStyle
        )
    }

    when (mode) {
        is TimeFormatter.Count -> {
            val activeSegments = mode.count
            // A count of zero or less draws no active arc, and every segment keeps the base color.
            if (activeSegments <= 0) return
            // Only one segment is recoloured: the one at index count - 1, capped at the last
            // segment. Example: count 3 of 4 colours index 2, growing from 95 degrees by progress
            // times 80; count 7 colours index 3.
            val indexToAnimate = activeSegments.coerceAtMost(segments) - 1
            drawArc(
                color = activeColor,
                startAngle = segmentStartAngles[indexToAnimate],
                sweepAngle = progressAnimationValue * segmentSweep,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = drawStyle,
                blendMode = BlendMode.SrcAtop
            )
        }

        is TimeFormatter.Percent -> {
            // Percent mode ignores segment boundaries. It sweeps a share of the clamped total from
            // the clamped start angle; for example, 50 percent of 360 gives 180 degrees, and the
            // gaps it crosses stay uncoloured.
            val percent = mode.percent.coerceIn(0f, 100f)
            val progresSweep = (sweepAngle / 100f) * percent
            drawArc(
                color = activeColor,
                startAngle = startAngle,
                sweepAngle = progresSweep * progressAnimationValue,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = drawStyle,
                blendMode = BlendMode.SrcAtop
            )
        }
    }
}

/**
 * RESET targets 0 and the other states target 1. The spec is chosen from the new target, so PLAY
 * eases over 500 ms while RESET and SKIP_ANIMATION jump at once. A transition starts at its first
 * target, so an icon first composed with PLAY shows 1 without animating.
 */
@Composable
private fun getProgressAnimationValue(state: AnimationState): Float {
    val transition = updateTransition(targetState = state, label = "Icon animation")
    return transition.animateFloat(
        label = "Icon progress",
        transitionSpec = {
            when (state) {
                AnimationState.PLAY -> tween(500, easing = FastOutSlowInEasing)
                AnimationState.SKIP_ANIMATION, AnimationState.RESET -> snap()
            }
        }
    ) {
        when (it) {
            AnimationState.RESET -> 0f
            else -> 1f
        }
    }.value
}
