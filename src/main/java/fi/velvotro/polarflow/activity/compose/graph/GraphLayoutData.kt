/*
 * Groups the value range, segment widths, heights and padding used to lay out a graph.
 */
package fi.velvotro.polarflow.activity.compose.graph

internal data class GraphLayoutData(
    val minValue: Float,
    val maxValue: Float,
    val segmentWidths: List<Float>,
    val segmentHeight: Float,
    val contentHeight: Float,
    val zeroLineHeight: Float,
    val padding: Float
)
