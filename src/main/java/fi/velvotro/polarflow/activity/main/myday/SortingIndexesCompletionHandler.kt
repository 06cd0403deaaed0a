/*
 * Logs one fixed debug line when sorting index collection completes; the cause is never read.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<*>.handleSortingIndexesCompleted(cause: Throwable?) {
    Logger.debug("MyDayViewModel", "Collecting sorting indexes completed")
}
