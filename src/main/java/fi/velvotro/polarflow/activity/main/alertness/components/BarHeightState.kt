/*
 * Carries a bar's height, read through the delegated Compose State so each read tracks that state,
 * alongside its GlyphLineMetrics.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp

internal class BarHeightState(
    barHeight: State<Dp>,
    val indicatorTransition: GlyphLineMetrics) {

    val barHeight: Dp by barHeight
}
