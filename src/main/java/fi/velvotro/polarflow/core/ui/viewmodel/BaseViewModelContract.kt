/*
 * Collects a SharedFlow inside a LaunchedEffect keyed on that flow, so collection restarts only
 * when the flow instance changes and collectLatest cancels a slow handler when a newer value
 * arrives; readState returns a State's current value.
 */
package fi.velvotro.polarflow.core.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun <T> CollectInLaunchedEffect(sharedFlow: SharedFlow<T>, function: suspend (T) -> Unit) {
    LaunchedEffect(sharedFlow) {
        sharedFlow.collectLatest(function)
    }
}

private fun <S : State<T>, T> unwrapState(state: S): T {
    return state.value
}
fun <T> State<T>.readState() = unwrapState(this)
