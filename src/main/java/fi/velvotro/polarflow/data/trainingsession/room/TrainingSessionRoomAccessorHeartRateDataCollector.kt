/*
 * Maps each list of training session entities from upstream to a list of heart rate data,
 * converting entities one at a time through the accessor and emitting the whole result downstream
 * once.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData

import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor

class HeartRateDataMapCollector(
private val downstream: FlowCollector<List<TrainingSessionHeartRateData>>,
private val accessor: TrainingSessionRoomAccessor) : FlowCollector<List<TrainingSessionRoomEntity>> {
override suspend fun emit(value: List<TrainingSessionRoomEntity>) {
// The output keeps the input's order and size, and an empty input list still emits an empty list.
val result = arrayListOf<TrainingSessionHeartRateData>()
for (trainingSessionRoomEntity in value) {
result.add(accessor.getTrainingSessionHeartRateDataFromEntity(trainingSessionRoomEntity))
}
downstream.emit(result)
}
}
