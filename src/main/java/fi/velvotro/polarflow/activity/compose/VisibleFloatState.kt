/*
 * Exposes a float State's current value as an alpha.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.runtime.State

internal class VisibleFloatState(
    private val visible: State<Float>,
) {
    val alpha: Float get() = visible.value
}
