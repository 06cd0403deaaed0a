/*
 * Wraps a downstream collector and forwards only dates inside the from–to window;
 * RecoveryStatusFilterFlow installs it around its upstream.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RecoveryStatusFilterCollector(
    private val collector: FlowCollector<LocalDate>,
    private val from: LocalDate,
    private val to: LocalDate
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        // Both ends are inclusive, so a value equal to from or to passes; if from is after to,
        // nothing passes.
        if (value >= from && value <= to)
            collector.emit(value)
    }

}
