/*
 * Adapts a flow of program lists into a flow of start parameters by wrapping each downstream
 * collector in a StartParametersCollector on every collect.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.StartParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartParametersFlow(private val upstream: Flow<List<AdaptiveTrainingProgram>>): Flow<StartParameters?> {
    override suspend fun collect(collector: FlowCollector<StartParameters?>) {
        upstream.collect( StartParametersCollector(collector) )
    }
}
