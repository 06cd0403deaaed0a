/*
 * Collects the time-based sorting mode flow from settings into a TimeBasedSortingModeCollector for
 * this view model, logging once the flow completes.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.onCompletion

private suspend fun MyDayViewModel.collectTimeBasedSortingMode() = myDaySettings.getTimeBasedSortingMode()
    .onCompletion {
        Logger.debug("MyDayViewModel", "Collecting time based sorting mode completed")
    }
    .collect(TimeBasedSortingModeCollector(this))
