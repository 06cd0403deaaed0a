/*
 * Composable factories that build the card's circular icons, each forwarding to a shared drawing
 * composable with preset values. basicIcon and basicVectorIcon draw a plain CircleIcon, and
 * targetIcon draws CircleIconWithCorner. The three segmented variants call SegmentedCircleIcon
 * with positional arguments and differ only in the value wrapper, stroke width and angles, so any
 * change to that composable's parameter order must be mirrored in all three calls.
 */
package myday

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState

object MyDayCardIconDefaults {
    @Composable
    fun basicIcon(
        modifier: Modifier = Modifier,
        color: Color,
        @DrawableRes icon: Int,
        iconColor: String? = null,
    ) = CircleIcon(color = color, iconRes = icon, iconSize = defaultIconSize)

    @Composable
    internal fun basicVectorIcon(
        modifier: Modifier = Modifier,
        color: Color,
        tint: Color,
        icon: ImageVector,
    ) = CircleIcon(color = color, icon = icon, iconColor = tint)

    /**
     * Wraps the Int value as a Float percent. It fixes stroke width at 1 and the angles at -90 and
     * 360, the slots that singleSegmentIcon fills with startAngle and maxAngle, and passes 0f
     * where the other two variants pass 15f.
     */
    @Composable
    internal fun progressIcon(
        modifier: Modifier = Modifier,
        animationState: AnimationState = AnimationState.SKIP_ANIMATION,
        color: Color,
        icon: ImageVector,
        tint: Color,
        value: Int,
        valueColor: Color,
    ) = SegmentedCircleIcon(
        animationState,
        modifier,
        color,
        icon,
        tint,
        valueColor,
        TimeFormatter.Percent(value.toFloat()),
        1,
        0f,
        -90f,
        360f,
    )

    /**
     * Uses the same angles as progressIcon, but the caller sets the stroke width and passes the
     * percent already as a Float.
     */
    @Composable
    fun segmentCircleIcon(
        modifier: Modifier = Modifier,
        animationState: AnimationState = AnimationState.SKIP_ANIMATION,
        color: Color,
        icon: ImageVector,
        tint: Color,
        valueColor: Color,
        value: Float,
        strokeWidth: Int,
    ) = SegmentedCircleIcon(
        animationState,
        modifier,
        color,
        icon,
        tint,
        valueColor,
        TimeFormatter.Percent(value),
        strokeWidth,
        15f,
        -90f,
        360f,
    )

    /**
     * Passes a segment count through TimeFormatter.Count instead of a percent, and lets the caller
     * choose both angles.
     */
    @Composable
    fun singleSegmentIcon(
        modifier: Modifier = Modifier,
        animationState: AnimationState = AnimationState.SKIP_ANIMATION,
        color: Color,
        icon: ImageVector,
        tint: Color,
        segments: Int,
        valueColor: Color,
        strokeWidth: Int,
        startAngle: Float,
        maxAngle: Float,
    ) = SegmentedCircleIcon(
        animationState,
        modifier,
        color,
        icon,
        tint,
        valueColor,
        TimeFormatter.Count(segments),
        strokeWidth,
        15f,
        startAngle,
        maxAngle,
    )

    /**
     * contourColor becomes the iconColor of CircleIconWithCorner.
     */
    @Composable
    fun targetIcon(
        modifier: Modifier = Modifier,
        color: Color,
        contourColor: Color,
        icon: ImageVector,
        cornerIcon: ImageVector,
    ) = CircleIconWithCorner(
        color = color,
        iconColor = contourColor,
        icon = icon,
        cornerIcon = cornerIcon,
    )
}
