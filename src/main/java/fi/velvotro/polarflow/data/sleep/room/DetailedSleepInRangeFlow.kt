/*
 * Presents a flow of Room sleep entity lists as a flow of domain sleep data lists. Collection goes
 * to the source through a DetailedSleepInRangeCollector.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DetailedSleepInRangeFlow(
    private val thisUnsafeTransform: Flow<List<DetailedSleepDataRoomEntity>>,
) : Flow<List<DetailedSleepData>> {
    /**
     * Every collect call starts a new collection of the wrapped source flow.
     */
    override suspend fun collect(collector: FlowCollector<List<DetailedSleepData>>) =
        thisUnsafeTransform.collect(
            DetailedSleepInRangeCollector(collector),
        )
}
