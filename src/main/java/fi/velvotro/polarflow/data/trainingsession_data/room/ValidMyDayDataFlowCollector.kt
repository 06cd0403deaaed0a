package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only entities with all data, maps them to my day references and emits the list.
 */
class ValidMyDayDataFlowCollector<T>(
    private val downstream: FlowCollector<List<TrainingSessionMyDayReference>>,
    private val accessor: TrainingSessionRoomAccessor
) : FlowCollector<T> {

    /**
     * An empty input list, or one where no entity has all data, still emits an empty list rather
     * than skipping.
     */
    override suspend fun emit(value: T) {
        with(value as List<TrainingSessionRoomEntity>) {
            // Filtering runs before mapping, so the accessor only builds references from entities
            // that passed the check.
            filter { with(accessor) { it.hasAllData() } }
                .map { accessor.toTrainingSessionMyDayReference(it) }
                .let { downstream.emit(it) }
        }
    }
}
