package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class OrthostaticTestStatusProvider {

    // Live Event to act as notifications provider for recently inserted orthostatic tests data
    private var orthostaticTestsUpdated: SingleLiveEvent<List<DateTime>> =
        SingleLiveEvent()

    /**
     * Get live event for orthostatic test to observe for updates.
     * @return live event
     */
    fun getOrthostaticTestsUpdated(): SingleLiveEvent<List<DateTime>> {
        return orthostaticTestsUpdated
    }

    /**
     * Set the orthostaticTestsUpdated live event on the main thread to notify observers,
     * if there are any.
     * @param testDateTimes start times of new orthostatic test data to pass to observers
     */
    suspend fun notifyOrthostaticTestsUpdated(testDateTimes: List<DateTime>) {
        // Without observers the update is dropped entirely, not queued for later subscribers.
        if (orthostaticTestsUpdated.hasObservers()) {
            // setValue must run on the main thread, so the switch happens here.
            withContext(Dispatchers.Main) {
                orthostaticTestsUpdated.setValue(testDateTimes)
                // Clearing after delivery keeps the same list from being redelivered to later
                // observers.
                orthostaticTestsUpdated.clear()
            }
        }
    }
}
