/*
 * Value axis bounds, average and data flags for one weekly trends graph.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

data class ValuesSummary(
    val maxValue: Int,
    val minValue: Int,
    val averageValue: Float,
    val notEnoughData: Boolean = false,
    val estimatedDays: List<Int> = emptyList()
)
