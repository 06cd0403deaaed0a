/*
 * Forwards the language of each non-null preference row downstream, dropping null rows and null
 * languages, so consumers receive only strings.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import kotlinx.coroutines.flow.FlowCollector

class LanguageCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<UserPreferencesRoomEntity?> {
    override suspend fun emit(value: UserPreferencesRoomEntity?) {
        value?.language?.let {
            downstream.emit(it)
        }
    }
}
