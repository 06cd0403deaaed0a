/*
 * Holds a flow of optional periods; invoking it collects that flow and forwards each built period
 * report to the given collector, returning only once the source flow completes.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeks
import fi.velvotro.polarflow.models.atp.PeriodReportData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildAndEmitPeriodReportDataTransform(
    private val thisTransform: Flow<PeriodWithWeeks?>,
    private val accessor: AtpRoomAccessor
) {

    suspend operator fun invoke(collector: FlowCollector<PeriodReportData>) {
        thisTransform.collect(BuildAndEmitPeriodReportDataCollector(collector, accessor))
    }
}
