/*
 * Keeps only the entities the accessor accepts for the fromDate to toDate range, converts them to
 * activity data and emits the result downstream as one list.
 */
package fi.velvotro.polarflow.data.activity_data.room

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomEntity
import fi.velvotro.polarflow.models.activity.ActivityData
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

// Collector implementation for daily activity in date range
internal class DailyActivityInRangeCollector(
    private val downstream: FlowCollector<List<ActivityData>>,
    private val accessor: DailyActivityRoomAccessor,
    private val fromDate: LocalDate,
    private val toDate: LocalDate,
    private val today: LocalDate?
) : FlowCollector<List<DailyActivityRoomEntity>> {
    
    override suspend fun emit(value: List<DailyActivityRoomEntity>) {
        // The range check runs before conversion, so rejected entities never reach
        // createDailyActivityData.
        val filteredValues = value.filter { 
            accessor.isValidDataForRange(it, fromDate, toDate) 
        }
        
        // If nothing passes the filter, an empty list is still emitted and a null today causes no
        // failure.
        val activityDataList = filteredValues.map { 
            accessor.createDailyActivityData(it, today!!) 
        }
        
        downstream.emit(activityDataList)
    }
}
