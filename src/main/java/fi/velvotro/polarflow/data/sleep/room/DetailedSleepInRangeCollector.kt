/*
 * Works like the per-date collector but for lists. Each list of Room sleep entities it receives is
 * converted one element at a time through SleepRoomAccessorHelper, and the new list is passed on.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.data.sleep.utils.SleepRoomAccessorHelper
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlinx.coroutines.flow.FlowCollector

internal class DetailedSleepInRangeCollector(private val thisUnsafeFlow: FlowCollector<List<DetailedSleepData>>) :
    FlowCollector<List<DetailedSleepDataRoomEntity>> {
    override suspend fun emit(value: List<DetailedSleepDataRoomEntity>) {
        // map keeps the order and size, so an empty list goes on as an empty list and is not
        // skipped.
        thisUnsafeFlow.emit(value.map { SleepRoomAccessorHelper.createDetailedSleepDataObject(it) })
    }
}
