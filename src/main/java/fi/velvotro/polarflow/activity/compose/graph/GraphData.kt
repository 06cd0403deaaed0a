/*
 * Describes one labelled graph series with nullable values and hover data.
 */
package fi.velvotro.polarflow.activity.compose.graph

data class GraphData(
    val label: String,
    val highlightLabel: Boolean,
    val values: List<GraphDataValue?>,
    val hoverData: List<GraphHoverData>
) {

    fun getValueCount(data: List<GraphData>): Int {
        // The series' own size wins; if it is empty, the longest entry in data decides, or 0 when
        // data is empty.
        return if (values.isNotEmpty()) {
            values.size
        } else {
            val largestData = data.maxByOrNull { it.values.size } ?: return 0
            largestData.values.size
        }
    }
}
