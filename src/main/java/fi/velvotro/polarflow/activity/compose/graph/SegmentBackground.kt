/*
 * Holds a value range and the colour used to fill it.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.ui.graphics.Color

data class SegmentBackground(
    val fromValue: Float,
    val toValue: Float,
    val color: Color
)
