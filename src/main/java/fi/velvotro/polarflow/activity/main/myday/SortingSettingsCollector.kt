/*
 * Stores each manual sort-order map from the settings flow on the view model, and re-sorts only
 * while manual sorting is active.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import kotlinx.coroutines.flow.FlowCollector

internal class SortingSettingsCollector(private val viewModel: MyDayViewModel) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // The cast is unchecked, so entries of other types are only detected when they are read.
        @Suppress("UNCHECKED_CAST")
        viewModel.manualSortOrder = value as Map<MyDayDataType, Int>
        if (viewModel.sortingMode == MyDaySortingMode.MANUAL) {
            viewModel.reapplySorting()
        }
    }
}
