/*
 * Holds one point of a graph: its position, color, optional label text and date.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

import androidx.compose.ui.graphics.Color
import org.joda.time.LocalDate

data class GraphDataPoint(
    val x: Float,
    val y: Float,
    val color: Color,
    val valueText: String = "",
    val date: LocalDate,
)
