/*
 * Lets a downstream collector of full session data receive nullable room entities, converting each
 * non-null entity through the accessor.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionFullDataCollector(
    private val collector: FlowCollector<TrainingSessionFullData?>,
    private val accessor: TrainingSessionRoomAccessor
) : FlowCollector<TrainingSessionRoomEntity?> {
    override suspend fun emit(value: TrainingSessionRoomEntity?) {
        // A null entity is forwarded as null and skips toTrainingSessionFullData, so the accessor
        // only ever sees non-null entities.
        collector.emit(value?.let { accessor.toTrainingSessionFullData(it) })
    }
}
