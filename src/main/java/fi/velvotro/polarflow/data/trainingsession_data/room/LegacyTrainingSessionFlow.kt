/*
 * Turns a stream of training session room entities into a stream of legacy sessions. Collecting it
 * collects the upstream and converts each entity with LegacyTrainingSessionCollector.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import kotlinx.coroutines.flow.Flow
import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession
import kotlinx.coroutines.flow.FlowCollector

internal class LegacyTrainingSessionFlow(
    private val upstream: Flow<TrainingSessionRoomEntity>,
    private val accessor: TrainingSessionRoomAccessor
) : Flow<LegacyTrainingSession?> {
    /**
     * A new wrapper is built for every collect call, so each subscriber runs its own upstream
     * collection, and upstream errors and cancellation reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<LegacyTrainingSession?>) {
        upstream.collect(
            LegacyTrainingSessionCollector(
                collector,
                accessor
            )
        )
    }
}
