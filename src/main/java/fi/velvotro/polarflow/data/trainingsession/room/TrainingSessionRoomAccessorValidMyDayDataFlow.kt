package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionMyDayReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect re-collects upstream and applies the completeness filter per emission.
 */
class ValidMyDayReferenceMapFlow(
    private val upstream: Flow<List<TrainingSessionRoomEntity>>,
    private val accessor: TrainingSessionRoomAccessor) : Flow<List<TrainingSessionMyDayReference>> {

    override suspend fun collect(collector: FlowCollector<List<TrainingSessionMyDayReference>>) {
        upstream.collect(ValidMyDayReferenceMapCollector(collector, accessor))
    }
}
