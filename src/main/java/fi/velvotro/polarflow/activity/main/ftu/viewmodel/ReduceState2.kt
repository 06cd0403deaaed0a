/*
 * Public entry point that passes state and event straight to reduceStateEntry.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

suspend fun FtuViewModel.reduceState(
    state: FtuState,
    event: FtuEvent
) = reduceStateEntry(
    currentState = state,
    event = event
)
