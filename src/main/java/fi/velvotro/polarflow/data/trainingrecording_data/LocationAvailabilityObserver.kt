/*
 * Watches the location interface's availability flow and turns each value into voice feedback and
 * a location service status. A lost signal is spoken on every false value, while the found message
 * is spoken only after a loss, which the gpsSignalLostSpoken flag tracks. If no location interface
 * is set, nothing is collected; otherwise the call suspends until the flow completes.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataProviderServiceStatus
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun TrainingRecordingService.observeLocationAvailability() {
    locationInterface?.let { locationInterface ->
        locationInterface.isLocationAvailable()
            .onStart {
                Logger.debug("TrainingRecordingService", "Started collecting location availability")
            }
            .onCompletion {
                Logger.debug("TrainingRecordingService", "Collecting location availability completed")
            }
            .collect { isLocationAvailable: Boolean ->
                when (isLocationAvailable) {
                    true -> {
                        // Without this check, a first true value that comes before any loss would
                        // still announce that the signal was found.
                        if (gpsSignalLostSpoken) {
                            trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.GpsSignalFound)
                            gpsSignalLostSpoken = false
                        }
                        locationServiceStatus.postValue(DataProviderServiceStatus.OK)
                    }
                    false -> {
                        trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.GpsSignalLost)
                        gpsSignalLostSpoken = true
                        locationServiceStatus.postValue(DataProviderServiceStatus.UNAVAILABLE)
                    }
                }
            }
    }
}
