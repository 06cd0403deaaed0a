/*
 * Exposes an upstream flow of program lists as a flow of card data lists. Each call to collect
 * starts a new upstream collection through a fresh card collector wrapping the caller's collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedProgramsCardFlow(
    private val upstream: Flow<List<AdaptiveTrainingProgram>>,
) : Flow<List<ArchivedProgramCardData>> {
    override suspend fun collect(collector: FlowCollector<List<ArchivedProgramCardData>>) {
        upstream.collect(
            ArchivedProgramsCardCollector(
                collector,
            ),
        )
    }
}
