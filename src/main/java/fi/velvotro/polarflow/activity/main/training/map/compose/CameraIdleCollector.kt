/*
 * Marks the shared camera-finished state true when the flow it collects emits; the emitted value
 * itself is not read, so any value counts.
 */
package fi.velvotro.polarflow.activity.main.training.map.compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class CameraIdleCollector(
    private val cameraFinishedState: MutableState<Boolean>
) : FlowCollector<Boolean> {

    @Suppress("NOTHING_TO_INLINE")
    private suspend inline fun handleIdle(isIdle: Boolean) {
        setCameraFinishedMoving(cameraFinishedState, true)
    }

    override suspend fun emit(value: Boolean) {
        handleIdle(value)
    }
}
