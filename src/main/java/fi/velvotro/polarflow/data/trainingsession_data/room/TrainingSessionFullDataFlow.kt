/*
 * Turns a stream of nullable training session room entities into a stream of full session data.
 * Collecting it collects the upstream through TrainingSessionFullDataCollector, so nulls stay
 * null.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import kotlinx.coroutines.flow.Flow
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionFullDataFlow(
    private val upstream: Flow<TrainingSessionRoomEntity?>,
    private val accessor: TrainingSessionRoomAccessor
) : Flow<TrainingSessionFullData?> {
    /**
     * Each collect call builds a fresh wrapper and collects the upstream once, so each subscriber
     * gets its own collection and upstream errors propagate unchanged.
     */
    override suspend fun collect(collector: FlowCollector<TrainingSessionFullData?>) {
        upstream.collect(
            TrainingSessionFullDataCollector(
                collector,
                accessor
            )
        )
    }
}
