/*
 * Draws a bar graph of nullable decimal values and a matching axis overlay over a fixed range of
 * -2 to 3. When isCelsius is false, the range bounds, segment band bounds and color-stop positions
 * each pass through UnitConverter.roundDelta before use. The graph and the overlay compute the
 * same range and pass the same axis steps, data type and label type, so their axes agree only
 * while those stay in step. Derived values are cached with remember keyed on isCelsius, so they
 * are recomputed when that flag changes.
 */
package skintemp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.sleep.skintemperature.GraphAxisLabels
import fi.velvotro.polarflow.activity.compose.graph.GraphDataType
import fi.velvotro.polarflow.activity.compose.graph.GraphHelperLine
import fi.velvotro.polarflow.activity.compose.graph.GraphHelperLineStyle
import fi.velvotro.polarflow.activity.compose.graph.GraphMode
import fi.velvotro.polarflow.activity.compose.graph.GraphOverlay
import fi.velvotro.polarflow.activity.compose.graph.GraphStyle
import fi.velvotro.polarflow.activity.compose.graph.SegmentBackground
import fi.velvotro.polarflow.activity.compose.graph.drawGraph
import fi.velvotro.polarflow.core.utils.UnitConverter

@Composable
fun SleepSkinTempGraph(
    graphData: List<Float?>,
    graphMode: GraphMode,
    isCelsius: Boolean,
    showLabels: Boolean,
    selectedIndex: Int,
) {
    val skinTempMin = -2f
    val skinTempMax = 3f

    // In Celsius mode the raw -2 and 3 are used unchanged; otherwise both bounds are converted the
    // same way.
    val range = remember(isCelsius) {
        when (isCelsius) {
            true -> Pair(skinTempMin, skinTempMax)
            false -> Pair(
                UnitConverter.roundDelta(skinTempMin.toDouble(), 1, false).toFloat(),
                UnitConverter.roundDelta(skinTempMax.toDouble(), 1, false).toFloat(),
            )
        }
    }

    val minValue = range.first
    val maxValue = range.second

    // Both the width and the height are set to the screen width in dp, so the graph is square.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Week mode sets isWeekMode and aligns labels at top center, while other modes align them at
    // bottom center; a dashed helper line is drawn at value 0.
    drawGraph(
        modifier = androidx.compose.ui.Modifier
            .size(screenWidthDp.dp)
            .background(MaterialTheme.colors.background),
        graphData = graphData,
        dataType = GraphDataType.Decimal,
        graphStyle = GraphStyle.Bar,
        graphMode = graphMode,
        minValue = minValue,
        maxValue = maxValue,
        maxAxisSteps = 6,
        segmentBackgrounds = rememberSegmentBackgrounds(isCelsius),
        graphLabelType = 3,
        helperLines = listOf(
            GraphHelperLine(0f, style = GraphHelperLineStyle.Dashed),
        ),
        backgroundColors = rememberColors(isCelsius),
        isWeekMode = graphMode == GraphMode.WEEK_MODE,
        weekLabelAlignment = if (graphMode == GraphMode.WEEK_MODE) androidx.compose.ui.Alignment.TopCenter else androidx.compose.ui.Alignment.BottomCenter,
        isLabelEnabled = showLabels,
        selectedIndex = selectedIndex,
    )
}

@Composable
fun SleepSkinTempOverlay(isCelsius: Boolean) {
    // These bounds must stay identical to those in SleepSkinTempGraph so the overlay's axis lines
    // up with the graph.
    val skinTempMin = -2f
    val skinTempMax = 3f

    val range = remember(isCelsius) {
        when (isCelsius) {
            true -> Pair(skinTempMin, skinTempMax)
            false -> Pair(
                UnitConverter.roundDelta(skinTempMin.toDouble(), 1, false).toFloat(),
                UnitConverter.roundDelta(skinTempMax.toDouble(), 1, false).toFloat(),
            )
        }
    }

    GraphOverlay(
        minValue = range.first,
        maxValue = range.second,
        maxAxisSteps = 6,
        dataType = GraphDataType.Decimal,
        graphLabelType = 3,
    )
}

@Composable
private fun rememberSegmentBackgrounds(isCelsius: Boolean): List<SegmentBackground> {
    // The band list is fetched on each call, and only the mapping below is cached per isCelsius
    // value.
    val items = GraphAxisLabels.segmentBackgrounds()
    return remember(isCelsius) {
        when (isCelsius) {
            true -> items
            false -> items.map {
                // copy keeps every other field of each band and replaces only its two bounds.
                it.copy(
                    fromValue = UnitConverter.roundDelta(it.fromValue.toDouble(), 1, false).toFloat(),
                    toValue = UnitConverter.roundDelta(it.toValue.toDouble(), 1, false).toFloat(),
                )
            }
        }
    }
}

@Composable
private fun rememberColors(isCelsius: Boolean): List<Pair<Float, androidx.compose.ui.graphics.Color>> {
    return remember(isCelsius) {
        // Each stop pairs a value position with a color; only the position is converted, and the
        // color is kept.
        val stops = GraphAxisLabels.colorStops()
        when (isCelsius) {
            true -> stops
            false -> stops.map { (v, c) ->
                Pair(
                    UnitConverter.roundDelta(v.toDouble(), 1, false).toFloat(),
                    c,
                )
            }
        }
    }
}
