/*
 * Immutable state for the My Day screen, pairing the week's first day with its card items, plus a
 * default of Monday and no items.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardItemWrapper
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek

data class MyDayViewState(
    val startDayOfWeek: StartDayOfWeek,
    val items: List<MyDayCardItemWrapper>
) {
    companion object {
        /**
         * Builds a new instance on each call, so callers never share one default object.
         */
        fun defaultState(): MyDayViewState {
            return MyDayViewState(
                startDayOfWeek = StartDayOfWeek.MONDAY,
                items = emptyList()
            )
        }
    }
}
