/*
 * Turns a press into a timed hold. Each gesture launches a polling coroutine that reports progress
 * and fires completion, while the gesture block waits for release, reports an early release and
 * then cancels the poller. Both sides read the shared held-time counter, and only the poller
 * advances it.
 */
package fi.velvotro.polarflow.activity.compose.modifiers

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Detects press-and-hold behavior and reports progress on every poll while the
 * pointer stays down. [onLongPressCompleted] is called once the hold lasts longer
 * than [requiredLongPressDurationMillis]; releasing earlier calls [onLongPressReleased].
 */
fun Modifier.onLongPressHold(
    requiredLongPressDurationMillis: Int,
    longPressPollIntervalMillis: Int,
    onLongPressStart: () -> Unit,
    onLongPressProgress: (Float) -> Unit = {},
    onLongPressReleased: () -> Unit,
    onLongPressCompleted: () -> Unit,
): Modifier = composed {
    // The remembered scope lets polling run beside the gesture block rather than blocking it.
    val scope = rememberCoroutineScope()
    pointerInput(Unit) {
        awaitEachGesture {
            val initialDown = awaitFirstDown(requireUnconsumed = false)
            initialDown.consume()
            var longPressHeldMillis = 0L
            val job = scope.launch {
                onLongPressStart()
                // The pressed state is rechecked only once per poll, so release is noticed up to
                // one interval late.
                while (initialDown.pressed) {
                    if (isLongPressCompleted(requiredLongPressDurationMillis,
                            longPressHeldMillis)
                    ) {
                        onLongPressCompleted()
                        break
                    } else {
                        // Progress is the fraction of the required hold elapsed so far
                        val progress = longPressHeldMillis.toFloat() / requiredLongPressDurationMillis
                        onLongPressProgress(progress)
                        delay(longPressPollIntervalMillis.toLong())
                        longPressHeldMillis += longPressPollIntervalMillis
                    }
                }
            }
            waitForUpOrCancellation()?.consume()
            // This uses the poller's count, so a hold already reported complete gets no release
            // callback.
            if (!isLongPressCompleted(requiredLongPressDurationMillis,
                    longPressHeldMillis)
            ) {
                onLongPressReleased()
            }
            // Cancelling stops the poller after an early release.
            job.cancel()
        }
    }
}

/**
 * The comparison is strictly greater, so reaching exactly the required time is not enough.
 */
private fun isLongPressCompleted(requiredLongPressDurationMillis: Int, pressedDownTime: Long) =
    pressedDownTime > requiredLongPressDurationMillis
