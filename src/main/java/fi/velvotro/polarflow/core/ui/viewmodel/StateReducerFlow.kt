package fi.velvotro.polarflow.core.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * The returned flow lives in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
fun <R, V, I> ViewModel.createStateReducerFlow(
    initialState: V,
    reduceState: suspend (currentState: V, partialState: R) -> V
): StateViewModel<V, I>
= StateReducerFlowImpl(initialState, reduceState, viewModelScope)
