/*
 * Adapts a flow of nullable training session entities into a flow of snapshots by routing every
 * upstream value through SnapshotFlowMapNotNullCollector.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of training session snapshots mapped from room entities, skipping null results.
 */
class SnapshotFlowMapNotNull(
    private val upstream: Flow<TrainingSessionRoomEntity?>,
    private val accessor: TrainingSessionRoomAccessor)
: Flow<TrainingSessionSnapshot> {

    override suspend fun collect(collector: FlowCollector<TrainingSessionSnapshot>) {
        // Each collect call collects upstream anew in the caller's coroutine, so nothing is shared
        // or cached between collectors.
        upstream.collect(SnapshotFlowMapNotNullCollector(collector, accessor))
    }

}
