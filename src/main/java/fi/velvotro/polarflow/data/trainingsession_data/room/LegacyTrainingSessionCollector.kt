/*
 * Lets a downstream collector of legacy sessions receive room entities by converting each entity
 * through the accessor before passing it on.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession
import kotlinx.coroutines.flow.FlowCollector

internal class LegacyTrainingSessionCollector(
    private val collector: FlowCollector<LegacyTrainingSession?>,
    private val accessor: TrainingSessionRoomAccessor
) : FlowCollector<TrainingSessionRoomEntity> {
    override suspend fun emit(value: TrainingSessionRoomEntity) {
        // Each incoming entity yields exactly one downstream emission, and the result goes through
        // unfiltered because the downstream type accepts null.
        collector.emit(accessor.createLegacyTrainingSession(value))
    }
}
