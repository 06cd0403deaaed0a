/*
 * Turns each program snapshot into progress card data for the period that contains the reference
 * day. It emits exactly one value per snapshot, which is null when nothing applies.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class BuildAndEmitProgramProgressDataCollector(
    private val collector: FlowCollector<Any?>,
    private val accessor: AtpRoomAccessor
) : FlowCollector<ProgramWithPeriodsAndWeeks?> {

    override suspend fun emit(value: ProgramWithPeriodsAndWeeks?) {
        var programProgressCardData: Any? = null
        var today = LocalDate.now()
        value?.let {
            // For a program not yet started, the reference day becomes its start date. For
            // example, now 10 March and start 1 April gives 1 April, so the period containing the
            // start is chosen.
            if (it.adaptiveTrainingProgram.startDate.isAfter(today)) {
                today = it.adaptiveTrainingProgram.startDate
            }
            // Period whose date range contains the reference day
            it.trainingProgramPeriods?.firstOrNull { item ->
                today >= item.trainingProgramPeriod.startDate && today <= item.trainingProgramPeriod.endDate
            }
                ?.let {
                    if (!it.trainingProgramWeeks.isNullOrEmpty()) {
                        programProgressCardData =
                            accessor.getProgramProgressCardData(it.trainingProgramWeeks!!, LocalDate.now())
                    }
                }
        }
        // Reached for every snapshot, so a null program, no matching period or empty weeks all
        // yield null rather than being skipped.
        collector.emit(programProgressCardData)
    }
}
