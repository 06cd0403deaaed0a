/*
 * Presents a flow of nullable Room sleep entities as a flow of domain sleep data. Collecting it
 * collects the source with a DetailedSleepForDateCollector, so each value is converted as it
 * arrives.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DetailedSleepForDateFlow(
    private val thisUnsafeTransform: Flow<DetailedSleepDataRoomEntity?>,
) : Flow<DetailedSleepData?> {
    /**
     * Every collect call starts a new collection of the wrapped source flow.
     */
    override suspend fun collect(collector: FlowCollector<DetailedSleepData?>) =
        thisUnsafeTransform.collect(
            DetailedSleepForDateCollector(collector),
        )
}
