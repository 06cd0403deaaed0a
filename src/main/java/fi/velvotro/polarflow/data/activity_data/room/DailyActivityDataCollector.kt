/*
 * Maps each list of daily activity room entities that reaches it to activity data through the
 * accessor and forwards the whole converted list downstream.
 */
package fi.velvotro.polarflow.data.activity_data.room

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomEntity
import fi.velvotro.polarflow.models.activity.ActivityData
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

// Collector implementation for daily activity data
internal class DailyActivityDataCollector(
    private val downstream: FlowCollector<List<ActivityData>>,
    private val accessor: DailyActivityRoomAccessor,
    private val today: LocalDate?
) : FlowCollector<List<DailyActivityRoomEntity>> {
    
    override suspend fun emit(value: List<DailyActivityRoomEntity>) {
        // Order and count are kept. An empty list emits an empty list without reading today;
        // otherwise a null today throws at the !!.
        val activityDataList = value.map { 
            accessor.createDailyActivityData(it, today!!) 
        }
        downstream.emit(activityDataList)
    }
}
