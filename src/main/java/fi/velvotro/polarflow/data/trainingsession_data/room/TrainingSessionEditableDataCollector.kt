/*
 * Lets a downstream collector of editable session data receive nullable room entities, converting
 * each non-null entity through the accessor.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionEditableDataCollector(
    private val collector: FlowCollector<TrainingSessionEditableData?>,
    private val accessor: TrainingSessionRoomAccessor
) : FlowCollector<TrainingSessionRoomEntity?> {
    override suspend fun emit(value: TrainingSessionRoomEntity?) {
        // A null entity is emitted as null without calling the accessor. Otherwise, with(accessor)
        // brings the accessor's toTrainingSessionEditableData extension into scope for the entity.
        collector.emit(value?.let { with(accessor) { it.toTrainingSessionEditableData() } })
    }
}
