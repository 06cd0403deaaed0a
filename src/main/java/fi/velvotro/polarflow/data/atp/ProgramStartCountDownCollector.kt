/*
 * For each upstream value, including null, emits downstream whatever the accessor's countdown
 * calculation returns, unchanged and with one emission per value.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartCountDownCollector(
    val downstream: FlowCollector<Any?>,
    val accessor: AtpRoomAccessor,
) : FlowCollector<ProgramWithPeriodsAndWeeks?> {

    override suspend fun emit(value: ProgramWithPeriodsAndWeeks?) {
        val weeks = value
        downstream.emit(accessor.calculateProgramCountdown(weeks))
    }
}
