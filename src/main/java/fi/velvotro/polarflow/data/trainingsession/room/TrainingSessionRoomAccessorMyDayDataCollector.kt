/*
 * Filters each upstream list of session entities down to those the accessor reports as complete.
 * The remaining entities are mapped to My Day references, and the new list is emitted downstream.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference

import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

// Passes on references only for sessions that have all their data.
class ValidMyDayReferenceMapCollector(
        private val downstream: FlowCollector<List<TrainingSessionMyDayReference>>,
        private val accessor: TrainingSessionRoomAccessor) : FlowCollector<List<TrainingSessionRoomEntity>> {
    override suspend fun emit(value: List<TrainingSessionRoomEntity>) {
        // hasAllData is called on each entity inside the accessor's scope. Remaining entities keep
        // their order, and if none pass, an empty list is still emitted.
        downstream.emit(value.filter { with(accessor) { it.hasAllData() } }.map {
            accessor.toTrainingSessionMyDayReference(it)
        })
    }
}
