/*
 * Presents an upstream flow of entity lists as a flow of heart rate data lists, with
 * HeartRateDataMapCollector doing the conversion.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

class HeartRateDataMapFlow(
    private val upstream: Flow<List<TrainingSessionRoomEntity>>,
    private val accessor: TrainingSessionRoomAccessor
) : Flow<List<TrainingSessionHeartRateData>> {

    override suspend fun collect(collector: FlowCollector<List<TrainingSessionHeartRateData>>) {
        // Nothing runs until collect is called. Each call subscribes to upstream anew with a fresh
        // collector, which converts every list and forwards it to the caller's collector.
        upstream.collect(HeartRateDataMapCollector(collector, accessor))
    }
}
