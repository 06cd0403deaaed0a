/*
 * Emits the imperial units flag of each non-null preference row downstream; rows that are null or
 * have a null flag produce no emission.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import kotlinx.coroutines.flow.FlowCollector

class UserImperialUnitsCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UserPreferencesRoomEntity?> {
    override suspend fun emit(value: UserPreferencesRoomEntity?) {
        value?.useImperialUnits?.let {
            downstream.emit(it)
        }
    }
}
