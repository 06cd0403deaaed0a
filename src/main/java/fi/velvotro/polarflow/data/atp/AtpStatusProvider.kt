package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AtpStatusProvider {

    val activeTrainingProgramUpdated = SingleLiveEvent<Unit?>()

    suspend fun notifyActiveTrainingProgramUpdated() {
        // A pending event is cleared and a new one posted on the main thread, which LiveData state
        // changes require. Posting doesn't wait for the main thread, which a blocked caller may hold.
        if (activeTrainingProgramUpdated.isPending()) {
            withContext(Dispatchers.Main) { activeTrainingProgramUpdated.clear() }
        }
        activeTrainingProgramUpdated.postValue(Unit)
    }
}
