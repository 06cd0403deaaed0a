/*
 * Binds a weeks flow, the accessor and a fixed date period, so that every week list the flow emits
 * reaches the given collector through AtpDiaryDataCollector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class AtpDiaryDataTransform(
    private val source: Flow<List<AdaptiveTrainingProgramWeek>>,
    private val accessor: AtpRoomAccessor,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) {
    /**
     * The period is set at construction. Each call collects source again and suspends until source
     * completes.
     */
    suspend fun transform(collector: FlowCollector<List<AtpDiaryProgramData>>) {
        source.collect(
            AtpDiaryDataCollector(
                collector, accessor, fromDate, toDate
            )
        )
    }
}
