/*
 * Adapts a flow of period lists into a flow of pop-up start dates by wrapping each downstream
 * collector in a PeriodAwardPopUpDateCollector on every collect.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramPeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class PeriodAwardPopUpDateFlow(private val upstream: Flow<List<AdaptiveTrainingProgramPeriod>>): Flow<LocalDate?> {
    override suspend fun collect(collector: FlowCollector<LocalDate?>) {
        upstream.collect( PeriodAwardPopUpDateCollector(collector) )
    }
}
