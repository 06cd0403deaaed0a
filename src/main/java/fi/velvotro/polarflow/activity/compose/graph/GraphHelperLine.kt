/*
 * Describes a helper line at a given value, with a style and a default colour from PolarColors.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.ui.graphics.Color
import fi.velvotro.polarflow.activity.compose.PolarColors

data class GraphHelperLine(
    val value: Float,
    val color: Color = PolarColors.defaultHelperLineColor(),
    val style: GraphHelperLineStyle
)
