/*
 * Collects the source through RangeFilterCollector on each collection, passing on only dates from
 * thirty days before fromDate through toDate inclusive.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RangeFilterFlow(
    private val source: Flow<LocalDate>,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) : Flow<LocalDate> {

    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        source.collect(RangeFilterCollector(collector, fromDate, toDate))
    }
}
