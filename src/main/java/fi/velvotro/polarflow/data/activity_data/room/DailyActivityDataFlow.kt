/*
 * Wraps a flow of daily activity room entity lists as a flow of activity data lists, converting
 * every emission through DailyActivityDataCollector.
 */
package fi.velvotro.polarflow.data.activity_data.room

import fi.velvotro.polarflow.models.activity.ActivityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomEntity
import org.joda.time.LocalDate

// Flow implementation for daily activity data
internal class DailyActivityDataFlow(
    private val upstream: Flow<List<DailyActivityRoomEntity>>,
    private val accessor: DailyActivityRoomAccessor,
    private val today: LocalDate?
) : Flow<List<ActivityData>> {
    
    override suspend fun collect(collector: FlowCollector<List<ActivityData>>) {
        // Each collect call builds a new collector and collects upstream again, suspending until
        // upstream completes; one upstream list yields exactly one downstream list.
        upstream.collect(
            DailyActivityDataCollector(
                downstream = collector,
                accessor = accessor,
                today = today
            )
        )
    }
}
