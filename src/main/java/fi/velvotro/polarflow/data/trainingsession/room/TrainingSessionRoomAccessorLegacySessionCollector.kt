/*
 * Forwards single, possibly null, training session entities from an upstream flow as legacy
 * sessions, one emission out for each emission in.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession

import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

// Converts each room entity to a legacy training session before passing it downstream.
class LegacyTrainingSessionMapCollector(
 private val downstream: FlowCollector<LegacyTrainingSession?>,
 private val accessor: TrainingSessionRoomAccessor) : FlowCollector<TrainingSessionRoomEntity?> {
    override suspend fun emit(value: TrainingSessionRoomEntity?) {
        // A null entity is handed to createLegacyTrainingSession rather than skipped, so what
        // reaches downstream for null depends on that method.
        downstream.emit(accessor.createLegacyTrainingSession(value))
    }
}
