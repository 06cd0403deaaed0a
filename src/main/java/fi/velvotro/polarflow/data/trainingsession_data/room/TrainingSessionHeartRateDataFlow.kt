/*
 * Turns a stream of entity lists into a stream of heart rate data lists. Each collection of this
 * flow collects the upstream through TrainingSessionHeartRateDataCollector, converting every
 * emitted list element by element.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingSessionHeartRateDataFlow(
    private val upstream: Flow<List<TrainingSessionRoomEntity>>,
    private val accessor: TrainingSessionRoomAccessor
) : Flow<List<TrainingSessionHeartRateData>?> {
    /**
     * A fresh wrapper is created per collect call, so concurrent subscribers do not share
     * collector state, and upstream failures and cancellation reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<List<TrainingSessionHeartRateData>?>) {
        upstream.collect(
            TrainingSessionHeartRateDataCollector(
                collector,
                accessor
            )
        )
    }
}
