/*
 * Wraps a flow of daily activity room entity lists as a flow of in-range activity data lists;
 * every collect runs upstream through a new DailyActivityInRangeCollector holding the same range
 * and today.
 */
package fi.velvotro.polarflow.data.activity_data.room

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomEntity
import fi.velvotro.polarflow.models.activity.ActivityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

// Flow implementation for daily activity in date range
internal class DailyActivityInRangeFlow(
    private val upstream: Flow<List<DailyActivityRoomEntity>>,
    private val accessor: DailyActivityRoomAccessor,
    private val fromDate: LocalDate,
    private val toDate: LocalDate,
    private val today: LocalDate?
) : Flow<List<ActivityData>> {
    
    override suspend fun collect(collector: FlowCollector<List<ActivityData>>) {
        // Collection suspends until upstream finishes, and each upstream emission produces exactly
        // one downstream list, which may be empty after filtering.
        upstream.collect(
            DailyActivityInRangeCollector(
                downstream = collector,
                accessor = accessor,
                fromDate = fromDate,
                toDate = toDate,
                today = today
            )
        )
    }
}
