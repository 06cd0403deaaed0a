/*
 * Turns an upstream flow of entity lists into a flow of My Day reference lists holding only
 * complete sessions, leaving filtering and mapping to ValidMyDayReferenceMapCollector.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

class ValidMyDayReferenceMapFlow(
    private val upstream: Flow<List<TrainingSessionRoomEntity>>,
    private val accessor: TrainingSessionRoomAccessor) : Flow<List<TrainingSessionMyDayReference>> {

    override suspend fun collect(collector: FlowCollector<List<TrainingSessionMyDayReference>>) {
        // Each upstream list yields exactly one downstream list, and each collect call starts a
        // new upstream collection.
        upstream.collect(ValidMyDayReferenceMapCollector(collector, accessor))
    }
}
