/*
 * Draws a vertical marker that can be dragged across the full width and shows a card for the data
 * entry under it. InfoHover owns visibility and turns taps and drag start and end into an
 * interaction state, which also drives a 3-second auto-hide. It measures its own width before it
 * composes Hover. Hover keeps the marker position in pixels, clamps drags to that width, picks the
 * entry from the position as a fraction of the width, and places the line, handle and card with
 * wrappedOffset. The card is clipped to InfoHoverShape, whose outline from createHoverPath has a
 * peak pointing at the marker.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import fi.velvotro.polarflow.models.common.InfoHoverSettings
import fi.velvotro.polarflow.models.common.UserInteraction
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Visibility starts from peekHover and follows it. Taps toggle visibility, and the marker jumps to
 * the tap x only while the hover is hidden.
 */
@Composable
fun <T> InfoHover(
    modifier: Modifier = Modifier,
    peekHover: Boolean,
    lineHeight: Dp,
    showLine: Boolean = false,
    settings: InfoHoverSettings<T>,
    infoContent: @Composable (T) -> Unit
) {
    val haptics = LocalHapticFeedback.current
    var isVisible by remember { mutableStateOf(peekHover) }
    var maxOffset by remember { mutableStateOf(0) }
    var xOffset by remember { mutableStateOf(0f) }
    var userInteraction by remember { mutableStateOf(UserInteraction.IDLE) }

    LaunchedEffect(peekHover) {
        isVisible = peekHover
    }

    // Keyed on both values, so any change cancels this effect's coroutine and with it a pending
    // hide launched by an earlier run. DRAG_STARTED does nothing, which keeps the hover up for the
    // whole drag.
    LaunchedEffect(userInteraction, peekHover) {
        when (userInteraction) {
            UserInteraction.DRAG_STARTED -> {}
            // TAP toggles and then returns to IDLE, which restarts this effect and so schedules a
            // fresh hide 3 s after the tap.
            UserInteraction.TAP -> {
                isVisible = !isVisible
                userInteraction = UserInteraction.IDLE
            }
            // Also runs on first composition because the state starts IDLE, so a hover shown by
            // peekHover fades out after 3 s unless the user interacts.
            UserInteraction.IDLE -> {
                // Hide the hover after a while without interaction
                launch {
                    delay(3000)
                    isVisible = false
                }
            }
        }
    }

    // A width of 1000 px with initialPosition 0.5 gives xOffset 500. This re-runs on every width
    // change and drops any tapped position.
    LaunchedEffect(maxOffset) {
        xOffset = maxOffset * settings.initialPosition
    }

    val hoverVisibility = updateHoverVisibility(isVisible)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Taps move the marker only while it is hidden, so tapping a visible hover just
                // toggles it off where it is.
                detectTapGestures(onTap = { offset ->
                    if (!isVisible) {
                        xOffset = offset.x
                    }
                    userInteraction = UserInteraction.TAP
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                })
            }
            .onGloballyPositioned { maxOffset = it.size.width }
            .alpha(hoverVisibility.alpha)
    ) {
        // The width is 0 until first measured, and skipping Hover until then avoids dividing by
        // zero when the entry is picked.
        if (maxOffset != 0) {
            Hover(
                settings = settings,
                initialOffset = xOffset,
                maxOffset = maxOffset,
                lineHeight = lineHeight,
                showLine = showLine,
                isVisible = isVisible,
                onDragStart = { userInteraction = UserInteraction.DRAG_STARTED },
                onDragEnd = { userInteraction = UserInteraction.IDLE },
                infoContent = infoContent
            )
        }

    }
}

@Composable
private fun <T> Hover(
    settings: InfoHoverSettings<T>,
    initialOffset: Float,
    maxOffset: Int,
    lineHeight: Dp,
    showLine: Boolean,
    isVisible: Boolean,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
    infoContent: @Composable (T) -> Unit
) {
    // A local copy lets drags move the marker without going through the parent. The two effects
    // below overwrite it when the parent's tap position or the width changes.
    var xOffset by remember { mutableStateOf(initialOffset) }
    // The same modifier goes on the handle, the lines and the card, so all of them follow xOffset
    // together.
    val offsetModifier = Modifier
        .wrappedOffset { IntOffset(xOffset.roundToInt(), 0) }
        .draggable(
            state = rememberDraggableState { delta ->
                xOffset = min(max(0f, xOffset + delta), maxOffset.toFloat())
            },
            orientation = Orientation.Horizontal,
            enabled = isVisible,
            onDragStarted = { onDragStart() },
            onDragStopped = { onDragEnd() }
        )

    LaunchedEffect(initialOffset) {
        xOffset = initialOffset
    }

    LaunchedEffect(maxOffset) {
        xOffset = settings.initialPosition * maxOffset
    }

    // The entry whose start is closest before the current hover position
    val data = remember(xOffset, maxOffset) {
        val percent = xOffset / maxOffset
        settings.data
            .filter { it.startPercent <= percent }
            .minByOrNull { percent - it.startPercent }
    }

    val haptics = LocalHapticFeedback.current
    // Gives haptic feedback each time the marker crosses into another entry, and once when the
    // first entry is picked.
    LaunchedEffect(data) {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    // The handle hangs 20 dp below the top of a line of lineHeight, and both are centered on the
    // marker.
    Box(modifier = offsetModifier, contentAlignment = Alignment.TopCenter) {
        HoverLine(modifier = Modifier.height(lineHeight))
        HoverDragHandle(modifier = Modifier.padding(top = 20.dp))
    }
    Box {
        if (showLine) {
            HoverLine(modifier = offsetModifier.height(lineHeight))
        }
        data?.data?.let { info ->
            HoverCard(
                modifier = offsetModifier
                    .wrapContentSize()
                    .offset {
                        // A card with a Down peak is lifted by 110 dp, the card height set in
                        // HoverCard.
                        when (data.peakDirection) {
                            InfoHoverPeakDirection.Up -> IntOffset(0, 0)
                            InfoHoverPeakDirection.Down -> IntOffset(0, -110.dp.toPx().toInt())
                        }
                    },
                xOffset = xOffset,
                maxOffset = maxOffset.toFloat(),
                peakDirection = data.peakDirection
            ) {
                infoContent(info)
            }
        }
    }
}

@Composable
private fun updateHoverVisibility(isVisible: Boolean): HoverVisibility {
    // Fades alpha between 0 and 1 over 500 ms whenever isVisible flips.
    val transition = updateTransition(isVisible, label = "HoverVisibility")
    val alpha = transition.animateFloat(
        transitionSpec = { tween(durationMillis = 500, easing = EaseInOut) },
        label = "Visibility"
    ) { visible ->
        when (visible) {
            true -> 1f
            false -> 0f
        }
    }
    // Kept per transition, so callers get one wrapper whose alpha reads the live animation value.
    return remember(transition) { HoverVisibility(alpha) }
}

@Composable
private fun HoverLine(modifier: Modifier = Modifier) {
    VerticalLine(
        modifier = modifier,
        width = 1.5.dp
    )
}

@Composable
private fun VerticalLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    width: Dp
) {
    Box(
        modifier = modifier
            .background(color)
            .width(width)
    )
}

@Composable
private fun HoverDragHandle(modifier: Modifier = Modifier, color: Color = Color.Black) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(7.dp))
            .size(width = 8.dp, height = 40.dp)
            .background(color = color)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 1.dp).matchParentSize(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Three grip lines are spread across the handle. The outer two get 6 dp of vertical
            // padding and the middle one 3 dp, so the middle line is longer.
            repeat(3) { index ->
                VerticalLine(
                    modifier = Modifier
                        .padding(
                            PaddingValues(vertical = if (index == 0 || index == 2) 6.dp else 3.dp)
                        )
                        .fillMaxHeight(),
                    color = Color.DarkGray,
                    width = 1.dp
                )
            }
        }
    }
}

@Composable
private fun HoverCard(
    modifier: Modifier = Modifier,
    xOffset: Float,
    maxOffset: Float,
    cornerRadius: Dp = 15.dp,
    peakDirection: InfoHoverPeakDirection,
    content: @Composable () -> Unit = {}
) {
    // The card is 125 x 110 dp with 10 dp of padding below it.
    Box(
        modifier = modifier
            .padding(bottom = 10.dp)
            .size(125.dp, 110.dp)
            .graphicsLayer {
                shadowElevation = 7.dp.toPx()
                // The peak is 15 x 15 dp. xOffset and maxOffset are in the parent's pixels, so the
                // shape can keep the peak at the marker even when the card is pushed against an
                // edge.
                shape = InfoHoverShape(
                    Size(15.dp.toPx(), 15.dp.toPx()),
                    cornerRadius.toPx(),
                    xOffset,
                    maxOffset,
                    peakDirection
                )
                // Clipping cuts the background and content to the outline, and the shadow follows
                // the same shape.
                clip = true
            }
            .background(MaterialTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 20.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

// Places the content centered on the given x offset, kept within the parent's width
private fun Modifier.wrappedOffset(offset: Density.() -> IntOffset): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // The offset is read during placement, so changes to it re-place the child without
            // measuring again. For a child 100 wide and a max width of 1000, x 20 gives max(0,
            // -30) = 0, x 500 gives 450, and x 980 gives min(930, 900) = 900.
            val position = offset()
            placeable.placeRelative(
                min(max(0, -placeable.width / 2 + position.x), constraints.maxWidth - placeable.width),
                position.y
            )
        }
    }

// Outline of the hover card: rounded corners and a peak on the top or bottom edge at the hover position
internal fun createHoverPath(
    size: Size,
    peakSize: Size,
    cornerRadius: Float,
    xOffset: Float,
    maxOffset: Float,
    peakDirection: InfoHoverPeakDirection
): Path {
    // Take a card 125 wide, a peak 15 wide and maxOffset 1000. xOffset 500 gives the center, 62.5.
    // xOffset 20 gives 20, with the card pinned left and the tip on the marker. xOffset 990 gives
    // 125 - 10 = 115, which lands on 990 because the card is pinned at 875. The width/3 margins
    // keep the tip off the corners.
    val peakX = min(
        max(peakSize.width / 3, xOffset),
        max(size.center.x, min(size.width - (maxOffset - xOffset), size.width - peakSize.width / 3))
    )
    // The peak base spans one peak width on each side of the tip and is cut to the card's edges.
    val peakStart = max(0f, peakX - peakSize.width)
    val peakEnd = min(peakSize.width + peakX, size.width)
    val path = Path()
    path.reset()
    // Bands of peak height are reserved at both the top and bottom whichever way the peak points,
    // so the body is the height minus two peak heights.
    val top = peakSize.height
    val bottom = size.height - peakSize.height
    // Near the left edge this corner shrinks to peakStart so that it ends where the peak base
    // begins. Each arc uses cornerRadius as the width and height of its bounding box.
    val topLeftRight = if (peakDirection == InfoHoverPeakDirection.Up) min(cornerRadius, peakStart) else cornerRadius
    // With forceMoveTo false, each arcTo joins the current point with a straight segment. The arcs
    // and lineTo calls trace the outline clockwise, starting at the left side of this box (180°).
    path.arcTo(Rect(0f, top, topLeftRight, top + cornerRadius), 180f, 90f, false)
    if (peakDirection == InfoHoverPeakDirection.Up) {
        path.lineTo(peakStart, top)
        path.lineTo(peakX, 0f)
    }
    path.lineTo(peakEnd, top)
    // The top-right corner shrinks in the same way when the peak base reaches it.
    val topRightLeft = if (peakDirection == InfoHoverPeakDirection.Up) {
        size.width - min(cornerRadius, size.width - peakEnd)
    } else {
        size.width - cornerRadius
    }
    path.arcTo(Rect(topRightLeft, top, size.width, peakSize.height + cornerRadius), -90f, 90f, false)
    val bottomRightLeft = if (peakDirection == InfoHoverPeakDirection.Up) {
        size.width - cornerRadius
    } else {
        size.width - min(cornerRadius, size.width - peakEnd)
    }
    val bottomArcTop = bottom - cornerRadius
    path.arcTo(Rect(bottomRightLeft, bottomArcTop, size.width, bottom), 0f, 90f, false)
    // A Down peak is drawn on the bottom edge, with its tip at the full height.
    if (peakDirection == InfoHoverPeakDirection.Down) {
        path.lineTo(peakEnd, bottom)
        path.lineTo(peakX, size.height)
    }
    path.lineTo(peakStart, bottom)
    val bottomLeftRight = if (peakDirection != InfoHoverPeakDirection.Up) min(cornerRadius, peakStart) else cornerRadius
    // -270° equals 90°, the bottom of the box, and the sweep runs to its left side to finish the
    // bottom-left corner before close().
    path.arcTo(Rect(0f, bottomArcTop, bottomLeftRight, bottom), -270f, 90f, false)
    path.close()
    return path
}

// Alpha of the hover, read from the animation state on each access so it follows the transition
private class HoverVisibility(alphaState: androidx.compose.runtime.State<Float>) {
    val alpha by alphaState
}

// Hover card shape: the outline from createHoverPath, rebuilt for each size the card gets
internal class InfoHoverShape(
    private val peakSize: Size,
    private val cornerRadius: Float,
    private val xOffset: Float,
    private val maxOffset: Float,
    private val peakDirection: InfoHoverPeakDirection
) : androidx.compose.ui.graphics.Shape {
    /**
     * layoutDirection and density are not used, because the peak size and corner radius arrive
     * already in pixels.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        density: Density
    ): androidx.compose.ui.graphics.Outline = androidx.compose.ui.graphics.Outline.Generic(
        createHoverPath(size, peakSize, cornerRadius, xOffset, maxOffset, peakDirection)
    )
}
