/*
 * Stores each emitted time-based sorting mode on the view model and re-sorts only while the
 * general sorting mode is TIMEBASED.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import kotlinx.coroutines.flow.FlowCollector

class TimeBasedSortingModeCollector(private val model: MyDayViewModel): FlowCollector<MyDayTimeBasedSortingMode> {

    override suspend fun emit(value: MyDayTimeBasedSortingMode) {
        handleTimeBasedSortingMode(value)
    }

    private suspend fun handleTimeBasedSortingMode(mode: MyDayTimeBasedSortingMode) {
        Logger.debug("MyDayViewModel", "Time based sorting mode: ${mode.name}")
        model.timeBasedSortingMode = mode
        // Stored before the check, so it is kept even under another sorting mode; unlike
        // SortingModeCollector, an equal value still re-sorts.
        if (model.sortingMode == MyDaySortingMode.TIMEBASED) model.reapplySorting()
    }
}
