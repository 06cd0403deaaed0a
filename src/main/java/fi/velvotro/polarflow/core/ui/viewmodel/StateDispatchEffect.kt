/*
 * Groups a state, an event dispatch function and an effect SharedFlow.
 */
package fi.velvotro.polarflow.core.ui.viewmodel

import kotlinx.coroutines.flow.SharedFlow

data class StateDispatchEffect<S, E, EF>(
    val state: S,
    val dispatch: (event: E) -> Unit,
    val effectFlow: SharedFlow<EF>
)
