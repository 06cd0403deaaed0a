/*
 * Presents an upstream flow of nullable session entities as a flow of nullable legacy sessions,
 * with LegacyTrainingSessionMapCollector doing the conversion for each value.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

class LegacyTrainingSessionMapFlow(
private val upstream: Flow<TrainingSessionRoomEntity?>,
private val accessor: TrainingSessionRoomAccessor)
: Flow<LegacyTrainingSession?> {
override suspend fun collect(collector: FlowCollector<LegacyTrainingSession?>) {
// Each collect call starts a new upstream collection wrapped in a fresh collector.
upstream.collect(LegacyTrainingSessionMapCollector(collector, accessor))
}
}
