/*
 * Pairs an upstream flow of nullable archived programs with the accessor, so that collecting the
 * flow produces summary data instead of raw programs.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedProgramSummaryTransform(
    private val source: Flow<AdaptiveTrainingProgram?>,
    private val accessor: AtpRoomAccessor
) {
    /**
     * Each call collects source again through a new collector and suspends until source completes.
     */
    suspend fun transform(collector: FlowCollector<ArchivedProgramSummaryData>) {
        source.collect(
            ArchivedProgramSummaryCollector(
                collector, accessor
            )
        )
    }
}
