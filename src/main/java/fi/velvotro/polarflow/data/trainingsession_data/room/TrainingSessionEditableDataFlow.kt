/*
 * Turns a stream of nullable training session room entities into a stream of editable session
 * data. Collecting it collects the upstream through TrainingSessionEditableDataCollector, which
 * keeps nulls as nulls.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionEditableDataFlow(
    private val upstream: Flow<TrainingSessionRoomEntity?>,
    private val accessor: TrainingSessionRoomAccessor
) : Flow<TrainingSessionEditableData?> {
    /**
     * Each collect call wraps the given collector anew and collects the upstream once, so
     * emissions arrive in upstream order and upstream failures propagate unchanged.
     */
    override suspend fun collect(collector: FlowCollector<TrainingSessionEditableData?>) {
        upstream.collect(
            TrainingSessionEditableDataCollector(
                collector,
                accessor
            )
        )
    }
}
