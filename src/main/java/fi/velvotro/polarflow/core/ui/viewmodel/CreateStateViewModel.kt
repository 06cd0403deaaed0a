package fi.velvotro.polarflow.core.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Events are reduced one at a time in viewModelScope, in the order setState received them, so a
 * reducer always sees the state the previous event produced.
 */
fun <S, E> ViewModel.createStateViewModel(
    initialState: S,
    reduceState: suspend (state: S, event: E) -> S
): MutableStateViewModel<S, E> = ReducingStateViewModel(initialState, reduceState, viewModelScope)

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class ReducingStateViewModel<S, E>(
    initialState: S,
    private val reduceState: suspend (state: S, event: E) -> S,
    scope: CoroutineScope,
    private val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState)
) : MutableStateViewModel<S, E>, MutableStateFlow<S> by stateFlow {

    private val events = Channel<E>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (event in events) {
                stateFlow.value = reduceState(stateFlow.value, event)
            }
        }
    }

    override fun updateState(state: S) {
        stateFlow.value = state
    }

    override fun setState(event: E) {
        events.trySend(event)
    }
}

/**
 * Collects the view model's state for composition and pairs it with a dispatcher into the reducer
 * and the view model's one-shot effect flow.
 */
@Composable
fun <S, E> use(viewModel: StateViewModel<S, E>): StateDispatchEffect<S, E, Any?> {
    val state = viewModel.state.collectAsStateWithLifecycle().readState()
    val dispatch: (E) -> Unit = remember(viewModel) { { event: E -> viewModel.state.setState(event) } }
    @Suppress("UNCHECKED_CAST")
    return StateDispatchEffect(state, dispatch, viewModel.eventFlow as SharedFlow<Any?>)
}
