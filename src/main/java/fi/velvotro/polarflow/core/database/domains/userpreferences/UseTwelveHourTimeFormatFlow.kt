/*
 * Exposes the twelve-hour format flag as a Boolean flow by collecting the upstream row flow
 * through UseTwelveHourTimeFormatCollector on each collect.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseTwelveHourTimeFormatFlow(
    private val upstream: Flow<UserPreferencesRoomEntity?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UseTwelveHourTimeFormatCollector(collector))
    }
}
