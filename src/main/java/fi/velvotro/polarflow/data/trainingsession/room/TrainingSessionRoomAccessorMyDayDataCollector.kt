package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionMyDayReference

import kotlinx.coroutines.flow.FlowCollector

// Passes on references only for sessions that have all their data.
class ValidMyDayReferenceMapCollector(
        private val downstream: FlowCollector<List<TrainingSessionMyDayReference>>,
        private val accessor: TrainingSessionRoomAccessor) : FlowCollector<List<TrainingSessionRoomEntity>> {
    override suspend fun emit(value: List<TrainingSessionRoomEntity>) {
        // Filters before mapping, so conversion only sees complete sessions; an empty list is
        // still emitted when none qualify.
        downstream.emit(value.filter { accessor.hasAllData(it) }.map {
            accessor.toTrainingSessionMyDayReference(it)
        })
    }
}
