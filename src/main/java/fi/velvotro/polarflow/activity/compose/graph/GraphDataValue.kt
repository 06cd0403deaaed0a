/*
 * Holds one plotted value with an optional tint and an optional date.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.ui.graphics.Color
import org.joda.time.LocalDate

data class GraphDataValue(
    val value: Float,
    val tint: Color? = null,
    val date: LocalDate? = null
)
