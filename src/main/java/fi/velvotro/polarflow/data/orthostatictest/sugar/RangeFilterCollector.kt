package fi.velvotro.polarflow.data.orthostatictest.sugar

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RangeFilterCollector(
    private val collector: FlowCollector<LocalDate>,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        // Both bounds are inclusive, so a date exactly 30 days before fromDate, or equal to
        // toDate, is passed on.
        if (value in fromDate.minusDays(30)..toDate) {
            // Pass on only dates within the range, which starts 30 days before fromDate
            collector.emit(value)
        }
    }
}
