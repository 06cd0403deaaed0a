/*
 * Unwraps preference rows into their start day of week, emitting downstream only when both the row
 * and its startDayOfWeek are non-null; other emissions are silently dropped.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.flow.FlowCollector

class StartDayOfWeekCollector(
    private val downstream: FlowCollector<StartDayOfWeek>,
) : FlowCollector<UserPreferencesRoomEntity?> {
    override suspend fun emit(value: UserPreferencesRoomEntity?) {
        value?.startDayOfWeek?.let {
            downstream.emit(it)
        }
    }
}
