/*
 * Limits a flow of dates to an inclusive range by wrapping each collector in
 * RecoveryStatusFilterCollector.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RecoveryStatusFilterFlow(
    private val upstream: Flow<LocalDate>,
    private val from: LocalDate,
    private val to: LocalDate
) : Flow<LocalDate> {

    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        // Each collect call collects upstream again, so a cold upstream restarts for every
        // collector.
        upstream.collect(RecoveryStatusFilterCollector(collector, from, to))
    }
}
