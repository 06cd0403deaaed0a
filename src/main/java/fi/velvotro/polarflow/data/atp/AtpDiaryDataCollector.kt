/*
 * Receives lists of program weeks from an upstream flow and passes each list to the room accessor
 * together with the fixed fromDate and toDate. It then emits the accessor's diary data downstream.
 */
package fi.velvotro.polarflow.data.atp

import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData
import org.joda.time.LocalDate

class AtpDiaryDataCollector(
    private val collector: FlowCollector<List<AtpDiaryProgramData>>,
    private val accessor: AtpRoomAccessor,
    private val fromDate: LocalDate,
    private val toDate: LocalDate,
) : FlowCollector<List<AdaptiveTrainingProgramWeek>> {

    /**
     * Runs for every upstream value, an empty list included. The accessor alone decides what an
     * empty list produces.
     */
    override suspend fun emit(value: List<AdaptiveTrainingProgramWeek>) {
        val weeks = accessor.atpDiaryDataFromPeriodWithWeeks(value, fromDate, toDate)
        collector.emit(weeks)
    }
}
