/*
 * Adapts a downstream collector of domain sleep data so that it can take nullable Room sleep
 * entities. Each entity it receives is converted through SleepRoomAccessorHelper and then passed
 * on.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.data.sleep.utils.SleepRoomAccessorHelper
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlinx.coroutines.flow.FlowCollector

internal class DetailedSleepForDateCollector(private val thisUnsafeFlow: FlowCollector<DetailedSleepData?>) :
    FlowCollector<DetailedSleepDataRoomEntity?> {
    override suspend fun emit(value: DetailedSleepDataRoomEntity?) {
        // A null entity is passed on as null, and the helper is not called.
        thisUnsafeFlow.emit(value?.let { SleepRoomAccessorHelper.createDetailedSleepDataObject(it) })
    }
}
