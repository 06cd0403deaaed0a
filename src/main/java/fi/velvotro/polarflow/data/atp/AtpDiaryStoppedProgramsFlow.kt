/*
 * Exposes stopped programs as a flow of diary display data. Each collect call collects source and
 * routes every list it emits through AtpDiaryStoppedProgramsCollector to the caller's collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AtpDiaryStoppedProgramsFlow(
    private val source: Flow<List<AdaptiveTrainingProgram>>,
    private val accessor: AtpRoomAccessor
) : Flow<List<AtpDiaryStoppedProgramData>> {
    /**
     * Because this class is itself a Flow, callers collect it directly and do not call a separate
     * transform method.
     */
    override suspend fun collect(collector: FlowCollector<List<AtpDiaryStoppedProgramData>>) {
        source.collect(
            AtpDiaryStoppedProgramsCollector(
                collector,
                accessor
            )
        )
    }
}
