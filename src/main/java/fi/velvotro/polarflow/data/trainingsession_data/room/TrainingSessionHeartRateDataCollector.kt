/*
 * Lets a downstream collector of heart rate data lists receive lists of room entities, converting
 * each entity of the list through the accessor.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionHeartRateDataCollector(
    private val collector: FlowCollector<List<TrainingSessionHeartRateData>?>,
    private val accessor: TrainingSessionRoomAccessor
) : FlowCollector<List<TrainingSessionRoomEntity>> {
    override suspend fun emit(value: List<TrainingSessionRoomEntity>) {
        // The mapping keeps size and order, so three entities give three results. An empty list
        // emits an empty list, never null, even though the downstream type allows null.
        collector.emit(value.map { accessor.getTrainingSessionHeartRateDataFromEntity(it) })
    }
}
