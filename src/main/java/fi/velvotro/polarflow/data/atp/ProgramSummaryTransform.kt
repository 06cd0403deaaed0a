/*
 * Runs a source flow of programs through a ProgramSummaryFlowCollector, so each qualifying program
 * becomes a ProgramSummaryData sent to the given downstream collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import fi.velvotro.polarflow.models.atp.ProgramSummaryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use AtpRoomAccessor to build ProgramSummaryData
 */
internal class ProgramSummaryTransform(
    private val source: Flow<ProgramWithPeriodsAndWeeks>,
    private val accessor: AtpRoomAccessor
) {
    suspend operator fun invoke(downstream: FlowCollector<ProgramSummaryData>) {
        // This suspends until the source flow completes. Each upstream item is mapped and emitted
        // downstream inside the collector's emit.
        source.collect(ProgramSummaryFlowCollector(accessor, downstream))
    }
}
