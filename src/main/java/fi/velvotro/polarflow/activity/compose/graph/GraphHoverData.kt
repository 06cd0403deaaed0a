/*
 * Holds the labels and value colour shown on hover for one point; peak direction defaults to Up,
 * and the bottom label is optional.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.ui.graphics.Color
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection

data class GraphHoverData(
    val topLabel: Int,
    val valueLabel: String,
    val valueLabelColor: Color,
    val peakDirection: InfoHoverPeakDirection = InfoHoverPeakDirection.Up,
    val bottomLabel: String? = null
)
