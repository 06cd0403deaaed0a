/*
 * Adapts a flow of possibly null preference rows into a StartDayOfWeek flow by wrapping the
 * collector in StartDayOfWeekCollector, so each collect call collects upstream once more.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartDayOfWeekFlow(
    private val upstream: Flow<UserPreferencesRoomEntity?>,
) : Flow<StartDayOfWeek> {
    override suspend fun collect(collector: FlowCollector<StartDayOfWeek>) {
        upstream.collect(StartDayOfWeekCollector(collector))
    }
}
