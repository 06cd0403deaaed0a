/*
 * One colored Sleep Gate graph segment, sized and placed in hours.
 */
package fi.velvotro.polarflow.models.alertness

import androidx.compose.ui.graphics.Color

data class SleepGateGraphItem(
    val color: Color,
    val itemLengthInHours: Float,
    val itemOffsetInHours: Float
)
