package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NightlyRechargeStatusProvider() {

    /**
     * The setter is private, so observers always hold this one instance.
     */
    var nightlyRechargeUpdated = SingleLiveEvent<Unit>()
        private set

    /**
     * The event is cleared only when it is pending, then posted again. The clear is switched to the
     * main dispatcher; the post doesn't wait for the main thread, which a blocked caller may hold.
     */
    suspend fun notifyNightlyRechargeUpdated() {
        if (nightlyRechargeUpdated.isPending()) {
            withContext(Dispatchers.Main) {
                nightlyRechargeUpdated.clear()
            }
        }
        nightlyRechargeUpdated.postValue(Unit)
    }
}
