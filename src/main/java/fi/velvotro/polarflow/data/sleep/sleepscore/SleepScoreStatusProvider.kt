/*
 * Turns either a start/end pair or an explicit list of dates into one list and publishes it on
 * sleepScoresUpdated, always setting the value on the main dispatcher.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class SleepScoreStatusProvider {

    val sleepScoresUpdated = SingleLiveEvent<List<LocalDate>>()

    suspend fun notifySleepScoreUpdated(startDate: LocalDate, endDate: LocalDate) {
        // With no observers nothing is published, so no date range is built and no thread switch
        // happens.
        if (sleepScoresUpdated.hasObservers()) {
            val dateRange = DateTimeUtils.datesBetween(startDate, endDate)

            withContext(Dispatchers.Main) {
                sleepScoresUpdated.setValue(dateRange)
                // Clear runs right after the value is set, inside the same main-thread block.
                sleepScoresUpdated.clear()
            }
        }
    }

    suspend fun notifySleepScoreUpdated(dates: List<LocalDate>) {
        if (sleepScoresUpdated.hasObservers()) {
            withContext(Dispatchers.Main) {
                sleepScoresUpdated.setValue(dates)
                sleepScoresUpdated.clear()
            }
        }
    }
}
