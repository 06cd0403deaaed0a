/*
 * Collector that passes a date downstream only when it lies in a range and silently drops every
 * other date.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate

internal class FilterInRangeCollector(
    private val downstream: FlowCollector<LocalDate>,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) :
    FlowCollector<LocalDate> {
    override suspend fun emit(value: LocalDate) {
        // Both bounds are inclusive, so a date equal to fromDate or toDate passes; if fromDate is
        // after toDate, nothing passes.
        if (value >= fromDate && value <= toDate) {
            downstream.emit(value)
        }
    }
}
