/*
 * Holds a flow of optional programs; invoking it collects that flow and forwards one progress card
 * value, possibly null, per program to the given collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildAndEmitProgramProgressDataTransform(
    private val thisTransform: Flow<ProgramWithPeriodsAndWeeks?>,
    private val accessor: AtpRoomAccessor
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        thisTransform.collect(BuildAndEmitProgramProgressDataCollector(collector, accessor))
    }
}
