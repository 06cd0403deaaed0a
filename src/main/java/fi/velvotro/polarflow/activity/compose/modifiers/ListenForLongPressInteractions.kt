/*
 * Turns an interaction source's press events into long-press callbacks: each press reports
 * INITIATED at once, then PRESSED after the delay unless a release or cancel arrives first.
 */
package fi.velvotro.polarflow.activity.compose.modifiers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun ListenForLongPressInteractions(
    delayMillis: Long = 500L,
    interactionSource: MutableInteractionSource,
    longPressStateChanges: (LongPressState) -> Unit = { state ->
        // Default: no action
    },
) {
    // Keyed on the source, so a new source starts with no pending job.
    var longPressJob: Job? by remember(interactionSource) { mutableStateOf(null) }

    // Collection restarts when the source changes, and jobs launched inside run in this effect's
    // scope, so they are cancelled with it.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Press) {
                longPressStateChanges(LongPressState.INITIATED)
                longPressJob =
                    launch {
                        delay(delayMillis)
                        longPressStateChanges(LongPressState.PRESSED)
                    }
            } else if (interaction is PressInteraction.Cancel ||
                interaction is PressInteraction.Release
            ) {
                // With the default 500 ms, a release at 300 ms cancels the job, so only INITIATED
                // is reported.
                longPressJob?.cancel()
            }
        }
    }
}
