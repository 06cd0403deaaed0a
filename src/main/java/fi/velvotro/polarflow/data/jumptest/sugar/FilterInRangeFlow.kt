/*
 * Date flow that filters another flow by range: collecting it collects the upstream flow through a
 * range collector that wraps the caller's collector.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate

private class FilterInRangeFlow(
    private val upstream: Flow<LocalDate>,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) :
    Flow<LocalDate> {
    /**
     * Each collect call starts a new upstream collection with a fresh filter, and nothing runs
     * until collect is called.
     */
    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        return upstream.collect(FilterInRangeCollector(collector, fromDate, toDate))
    }
}
