/*
 * Pairs a gradient's start and end Offsets into one value with structural equality.
 */
package app.icons

import androidx.compose.ui.geometry.Offset

data class GradientOffset(
    val start: Offset,
    val end: Offset,
)
