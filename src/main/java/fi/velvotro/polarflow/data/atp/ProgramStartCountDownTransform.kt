/*
 * Exposes a program flow as a flow of countdown values. Collecting it collects the source with a
 * countdown collector that shares this accessor, so each source emission yields one downstream
 * value.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartCountDownTransform(
    val source: Flow<ProgramWithPeriodsAndWeeks?>,
    val accessor: AtpRoomAccessor,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            ProgramStartCountDownCollector(
                collector,
                accessor
            )
        )
    }
}
