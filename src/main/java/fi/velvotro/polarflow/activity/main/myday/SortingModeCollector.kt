/*
 * Applies each emitted sorting mode to the view model, re-sorting only when it differs from the
 * stored mode.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import kotlinx.coroutines.flow.FlowCollector

class SortingModeCollector(private val model: MyDayViewModel): FlowCollector<MyDaySortingMode> {

    override suspend fun emit(value: MyDaySortingMode) {
        handleSortingMode(value)
    }

    private suspend fun handleSortingMode(mode: MyDaySortingMode) {
        Logger.debug("MyDayViewModel", "Sorting mode: ${mode.name}")
        // Comparing first skips a re-sort when the flow repeats the current mode.
        if (model.sortingMode != mode) {
            model.sortingMode = mode
            model.reapplySorting()
        }
    }
}
