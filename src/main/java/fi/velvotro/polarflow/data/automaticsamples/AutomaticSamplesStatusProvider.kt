/*
 * Publishes the dates whose automatic samples changed to observers through a single live event,
 * setting the value on the main dispatcher.
 */
package fi.velvotro.polarflow.data.automaticsamples

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class AutomaticSamplesStatusProvider {

    private val automaticSamplesUpdated = SingleLiveEvent<List<LocalDate>>()

    suspend fun notifyAutomaticSamplesUpdated(fromDate: LocalDate, toDate: LocalDate = fromDate, count: Int) {
        // Nothing is sent unless someone is observing and the count is positive, so updates with
        // no listener are dropped rather than queued.
        if (automaticSamplesUpdated.hasActiveObservers() && count > 0) {
            val dates = DateTimeUtils.datesBetween(fromDate, toDate)
            withContext(Dispatchers.Main) {
                getAutomaticSamplesUpdated().value = dates
                // The value is set and then cleared within the same main-thread block, so later
                // observers do not see a stale date list.
                getAutomaticSamplesUpdated().clear()
            }
        }
    }

    fun getAutomaticSamplesUpdated(): SingleLiveEvent<List<LocalDate>> {
        return automaticSamplesUpdated
    }
}
