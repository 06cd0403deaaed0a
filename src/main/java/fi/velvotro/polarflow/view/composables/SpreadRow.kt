package fi.velvotro.polarflow.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.roundToInt

private fun spreadLayoutModifier(modifier: Modifier, startFraction: Float) = modifier.layout { measurable, constraints ->
    measureSpread(startFraction, measurable, constraints)
}

private fun MeasureScope.measureSpread(
    startFraction: Float,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, placeable.height) {
        placeSpreadChild(constraints, startFraction, placeable, this)
    }
}

private fun placeSpreadChild(
    constraints: Constraints,
    startFraction: Float,
    placeable: Placeable,
    scope: Placeable.PlacementScope
) {
    with(scope) {
        // Shifts the whole row right by startFraction of the maximum width, e.g. 0.1 of 300 gives
        // 30.
        placeable.place((constraints.maxWidth * startFraction).roundToInt(), 0)
    }
}

@Composable
fun SpreadRow(
    modifier: Modifier = Modifier,
    startFraction: Float = 0f,
    endFraction: Float = 0f,
    spacingDivisor: Float = 2f,
    content: @Composable () -> Unit
) {
    Layout(modifier = spreadLayoutModifier(modifier, startFraction), content = content) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }

        layout(constraints.maxWidth, constraints.maxHeight) {
            val maxWidth = constraints.maxWidth
            // endFraction reserves a share of the width at the end that no child is spread into.
            val availableWidth = maxWidth - constraints.maxWidth * endFraction
            var interval = 1

            // Show only every n-th child until the shown children fit into the available width
            var spacing = placeables.sumOf { it.width }
            // Example: widths 40,40,40,40 with 200 available and divisor 2 sum to 160 over 100, so
            // interval 2 keeps children 0 and 2 (80).
            while (spacing > availableWidth / spacingDivisor) {
                interval++
                spacing = placeables.filterIndexed { index, _ ->
                    index % interval == 0
                }.sumOf { it.width }
            }

            placeables.forEachIndexed { index, placeable ->
                if (index % interval == 0) {
                    // Children are spaced evenly over the available width, centred on their slot;
                    // max with 1 avoids division by zero for a single child.
                    val spreadOffset = index * availableWidth / max(placeables.lastIndex, 1)

                    placeable.place(
                        x = (spreadOffset - ((placeable.width) / 2)).roundToInt(),
                        y = 0
                    )
                }
            }
        }
    }
}
