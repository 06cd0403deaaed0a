/*
 * Connects the sleep-detection screen to the repository and the handler, and keeps no state of its
 * own. It passes the repository's recording-active flow through unchanged. It sends the stop
 * command off the main thread.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.data.sleep.sleepdetection.SleepDetectionRepository
import fi.velvotro.polarflow.service.sleepdetection.SleepDetectionHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class SleepDetectionViewModel @Inject constructor(
    private val sleepDetectionRepository: SleepDetectionRepository,
    private val sleepDetectionHandler: SleepDetectionHandler,
    private val dispatcherProvider: DispatcherSet,
) : ViewModel() {
    fun sleepRecordingActiveFlow(): Flow<Boolean> = sleepDetectionRepository.isSleepRecordingActiveFlow()

    fun stopSleepRecording() {
        // The launch returns at once on the default dispatcher, so callers get no result or error
        // back from the stop command.
        viewModelScope.launch(dispatcherProvider.default) {
            sleepDetectionHandler.sendStopSleepRecordingCommand()
        }
    }
}
