/*
 * Passes the twelve-hour format flag of each non-null preference row downstream; a null row or
 * flag emits nothing, and no false default is substituted.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import kotlinx.coroutines.flow.FlowCollector

class UseTwelveHourTimeFormatCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UserPreferencesRoomEntity?> {
    override suspend fun emit(value: UserPreferencesRoomEntity?) {
        value?.useTwelveHourTimeFormat?.let {
            downstream.emit(it)
        }
    }
}
