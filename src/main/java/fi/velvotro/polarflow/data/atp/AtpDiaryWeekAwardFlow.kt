/*
 * Exposes an upstream flow of week lists as a flow of award row lists. Each call to collect starts
 * a new upstream collection through a fresh award collector wrapping the caller's collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AtpDiaryWeekAwardFlow(
    private val upstream: Flow<List<AdaptiveTrainingProgramWeek>>,
) : Flow<List<AtpDiaryWeekAwardData>> {
    override suspend fun collect(collector: FlowCollector<List<AtpDiaryWeekAwardData>>) {
        upstream.collect(
            AtpDiaryWeekAwardCollector(
                collector,
            ),
        )
    }
}
