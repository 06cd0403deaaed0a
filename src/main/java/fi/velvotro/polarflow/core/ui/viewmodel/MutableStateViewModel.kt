package fi.velvotro.polarflow.core.ui.viewmodel

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State holder that also allows updating the state.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface MutableStateViewModel<S, E> : MutableStateFlow<S> {

    /**
     * Named setter alongside the inherited MutableStateFlow value, so state can be replaced
     * through either route.
     */
    fun updateState(state: S)

    /**
     * Hands the event to the view model's reducer; the reduced state replaces the current one.
     */
    fun setState(event: E)
}
