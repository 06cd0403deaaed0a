/*
 * Sends fitness test deletions and updates to observers through two LiveEvent channels carrying
 * date strings. Each notify call does nothing unless its event has observers. Otherwise it
 * switches to the main dispatcher, sets the event and then clears it at once.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.util.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FitnessTestStatusProvider {

    val fitnessTestsUpdated: LiveEvent<List<String>> = LiveEvent()
    val fitnessTestDeleted: LiveEvent<String> = LiveEvent()

    suspend fun notifyFitnessTestDeleted(iso8601Date: String) {
        if (fitnessTestDeleted.hasObservers()) {
            // Event delivery happens on the main thread
            withContext(Dispatchers.Main) {
                fitnessTestDeleted.setEvent(iso8601Date)
                fitnessTestDeleted.clearEvent()
            }
        }
    }

    suspend fun notifyFitnessTestsUpdated(fitnessTestDates: List<String>) {
        if (fitnessTestsUpdated.hasObservers()) {
            withContext(Dispatchers.Main) {
                fitnessTestsUpdated.setEvent(fitnessTestDates)
                fitnessTestsUpdated.clearEvent()
            }
        }
    }
}
