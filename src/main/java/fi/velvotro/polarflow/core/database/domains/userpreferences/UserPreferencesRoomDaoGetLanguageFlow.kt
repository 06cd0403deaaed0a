/*
 * Maps the preference row flow to a flow of language strings by collecting upstream through
 * LanguageCollector on each collect call.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageFlow(
    private val upstream: Flow<UserPreferencesRoomEntity?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LanguageCollector(collector))
    }
}
