package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession.LegacyTrainingSession

import kotlinx.coroutines.flow.FlowCollector

// Converts each room entity to a legacy training session before passing it downstream.
class LegacyTrainingSessionMapCollector(
 private val downstream: FlowCollector<LegacyTrainingSession>,
 private val accessor: TrainingSessionRoomAccessor) : FlowCollector<TrainingSessionRoomEntity?> {
    /**
     * A null entity is still passed to the conversion, so it must handle null.
     */
    override suspend fun emit(value: TrainingSessionRoomEntity?) {
        downstream.emit(accessor.createLegacyTrainingSession(value))
    }
}
