/*
 * Pairs a bar's color with whether it marks the current level.
 */
package bar

import androidx.compose.ui.graphics.Color

internal data class FitnessBarItem(
    val color: Color,
    val isActive: Boolean
)
