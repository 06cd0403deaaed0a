/*
 * Forwards to createStateViewModel unchanged; the type parameters are declared as R, V but the
 * result is typed V, R.
 */
package fi.velvotro.polarflow.core.ui.viewmodel

import androidx.lifecycle.ViewModel

fun <R, V> ViewModel.createStateReducerFlow(
    initialState: V,
    reducer: suspend (currentState: V, partialState: R) -> V
): MutableStateViewModel<V, R>
= createStateViewModel(initialState, reducer)
