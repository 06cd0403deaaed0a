/*
 * Sends lists of changed sleep dates to observers through one shared SingleLiveEvent, but only
 * while that event reports a pending state. Both notify overloads switch to the main dispatcher,
 * set the value there and then clear the event. The range overload first expands its dates through
 * DateTimeUtils.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class HypnogramStatusProvider {

    private var sleepDataUpdated: SingleLiveEvent<List<LocalDate>> = SingleLiveEvent()

    suspend fun notifySleepDataUpdated(fromDate: LocalDate, toDate: LocalDate = fromDate) {
        // When no pending state is reported, nothing is sent and the date range is never built.
        if (sleepDataUpdated.isPending()) {
            val dates = DateTimeUtils.datesBetween(fromDate, toDate)
            withContext(Dispatchers.Main) {
                sleepDataUpdated.value = dates
                sleepDataUpdated.clear()
            }
        }
    }

    suspend fun notifySleepDataUpdated(dates: List<LocalDate>) {
        if (sleepDataUpdated.isPending()) {
            withContext(Dispatchers.Main) {
                sleepDataUpdated.value = dates
                sleepDataUpdated.clear()
            }
        }
    }

    fun getSleepDataUpdated(): SingleLiveEvent<List<LocalDate>> = sleepDataUpdated
}
