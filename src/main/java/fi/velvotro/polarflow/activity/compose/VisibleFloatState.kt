package fi.velvotro.polarflow.activity.compose

import androidx.compose.runtime.e1_2

internal class VisibleFloatState(
    private val visible: e1_2<Float>,
) {
    /**
     * Read on every access, so callers always get the current state value.
     */
    val alpha: Float get() = visible.value
}
