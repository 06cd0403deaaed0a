/*
 * Wraps two Compose State<Dp> values and exposes them as plain floats, reading each state afresh
 * on every property access.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class GlyphLineMetrics(
    lineHeight: State<Dp>,
    glyphSize: State<Dp>,
) {
    private val lineHeightState = lineHeight
    private val glyphSizeState = glyphSize

    /**
     * Dp.value gives the amount in dp, not pixels. For example, 12.dp yields 12f.
     */
    val glyphSize: Float
        get() = glyphSizeState.value.value
    val lineHeight: Float
        get() = lineHeightState.value.value
}
