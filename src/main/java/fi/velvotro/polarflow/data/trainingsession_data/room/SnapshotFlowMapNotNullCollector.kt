/*
 * Receives entities from the upstream flow, converts each one to a snapshot through the accessor
 * and forwards only non-null snapshots downstream.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted entity to a snapshot and forwards only non-null snapshots.
 */
class SnapshotFlowMapNotNullCollector<T>(
    private val downstream: FlowCollector<TrainingSessionSnapshot>,
    private val accessor: TrainingSessionRoomAccessor)
: FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null entity never reaches the accessor, and the unchecked cast throws
        // ClassCastException for any value that is not an entity.
        val snapshot = (value as TrainingSessionRoomEntity?)?.let {
            accessor.toTrainingSessionSnapshot(it)
        }
        // A null entity or a null accessor result emits nothing, and the flow goes on with the
        // next value.
        snapshot?.let { downstream.emit(snapshot) }
    }

}
