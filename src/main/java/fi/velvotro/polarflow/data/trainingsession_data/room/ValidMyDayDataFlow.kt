/*
 * Turns a flow of entity lists into a flow of my-day reference lists, with each collect wrapping
 * the collector in ValidMyDayDataFlowCollector to filter by hasAllData and map.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of my day references built from the entities that have all their data.
 */
class ValidMyDayDataFlow(
        private val upstream: Flow<List<TrainingSessionRoomEntity>>,
        private val accessor: TrainingSessionRoomAccessor
) : Flow<List<TrainingSessionMyDayReference>> {

    override suspend fun collect(collector: FlowCollector<List<TrainingSessionMyDayReference>>) {
        // Every upstream list yields exactly one downstream list, so an empty list is emitted when
        // no entity has all its data.
        upstream.collect(ValidMyDayDataFlowCollector(collector, accessor))
    }
}
