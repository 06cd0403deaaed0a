/*
 * Collects the settings sorting mode flow into a SortingModeCollector for this view model, logging
 * once the flow ends.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.onCompletion

private suspend fun MyDayViewModel.collectSortingMode() = myDaySettings.getSortingMode()
    .onCompletion {
        Logger.debug("MyDayViewModel", "Collecting sorting mode completed")
    }
    .collect(SortingModeCollector(this))
