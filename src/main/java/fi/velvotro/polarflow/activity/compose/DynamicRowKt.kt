package fi.velvotro.polarflow.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Layout that arranges its children in a horizontal flow.
 * If there is not enough horizontal space all content that
 * extends above limit gets relocated to next row.
 *
 * Note that the implementation doesn't support alignment or custom content
 * spacing AND doesn't support arranging overlapping items (negative horizontalSpacing).
 *
 * @param modifier [Modifier] for the layout
 * @param horizontalSpacing horizontal spacing
 * @param verticalSpacing vertical spacing
 * @param maxRows number of rows the layout reserves height for
 * @param content content of this layout
 */
@Composable
fun DynamicRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = horizontalSpacing,
    maxRows: Int = 1,
    content: @Composable () -> Unit
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->

        // reset min constraints so we can measure children unbound
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Spacing is cut to whole pixels, so for example 4.6 px becomes 4 px between children.
        val intHorizontalSpacing = horizontalSpacing.toPx().toInt()
        val intVerticalSpacing = verticalSpacing.toPx().toInt()
        var currPos = IntOffset(0, 0)
        var numRows = 1
        var rowHeight = 0

        // The next row's y uses the height of the tallest child in the current row.
        val placeablePoses = measurables.fold(ArrayList<Pair<Placeable, IntOffset>>(measurables.size)) {
            acc, measurable ->
            val placeable = measurable.measure(childConstraints)
            // A child wider than the whole row still goes first on a new row, because the check
            // needs currPos.x above zero; without it, an oversized item would open endless empty
            // rows.
            if (currPos.x > 0 && currPos.x + placeable.width > childConstraints.maxWidth) {
                // we don't fit in the current line so we start a new line
                numRows++
                currPos = IntOffset(0, currPos.y + rowHeight + intVerticalSpacing)
                rowHeight = 0
            }
            acc.add(placeable to currPos)
            rowHeight = max(rowHeight, placeable.height)
            // position should try to fill the current line
            currPos = currPos.copy(x = currPos.x + placeable.width + intHorizontalSpacing)
            acc
        }
        // Height is kept for maxRows rows even when fewer are filled: with two rows used, maxRows
        // 4 and children 20 px high with 8 px spacing, 56 px is added.
        val extraRows = max(maxRows - numRows, 0)
        layout(
            constraints.maxWidth,
            placeablePoses.lastOrNull()?.let { placeablePose ->
                rowHeight + placeablePose.second.y +
                    placeablePose.first.height * extraRows +
                    extraRows * intVerticalSpacing
            } ?: 0
        ) {
            // Children are placed at their stored offsets, which are mirrored in right-to-left
            // layouts.
            placeablePoses.forEach { (placeable, pose) ->
                placeable.placeRelative(pose.x, pose.y)
            }
        }
    }
}
