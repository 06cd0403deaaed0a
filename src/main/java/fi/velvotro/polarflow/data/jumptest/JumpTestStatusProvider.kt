/*
 * Sends jump-test change notices to UI observers through two single-shot live events. It sets each
 * value on the main thread, and only when some observer is active.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class JumpTestStatusProvider {
    val jumpTestsUpdated = SingleLiveEvent<List<String>>()
    val jumpTestDeleted = SingleLiveEvent<String>()

    suspend fun notifyJumpTestDeleted(dateTime: DateTime) {
        // When no observer is active, the notice is dropped and never delivered later.
        if (jumpTestDeleted.hasActiveObservers()) {
            withContext(Dispatchers.Main) {
                // Observers receive the deletion time as a string rather than a DateTime.
                jumpTestDeleted.value = dateTime.toString()
                jumpTestDeleted.clear()
            }
        }
    }

    suspend fun notifyJumpTestsUpdated(jumpTests: List<String>) {
        if (jumpTestsUpdated.hasActiveObservers()) {
            withContext(Dispatchers.Main) {
                jumpTestsUpdated.value = jumpTests
                jumpTestsUpdated.clear()
            }
        }
    }
}
