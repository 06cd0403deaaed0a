/*
 * Logs one fixed debug line when data collection completes; the cause is never read, so failures
 * log the same.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<*>.handleDataCollectionCompleted(cause: Throwable?) {
    Logger.debug("MyDayViewModel", "Collecting completed")
}
