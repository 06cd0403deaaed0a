/*
 * Waits four seconds, then speaks the heart-rate sensor low-battery warning; the calling coroutine
 * stays suspended for the whole delay.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent
import kotlinx.coroutines.delay

internal suspend fun TrainingRecordingService.notifyHrSensorBatteryLow() {
    delay(4000)
    trainingRecordingVoiceFeedback.speak(TrainingRecordingVoiceFeedbackEvent.HrSensorBatteryLow)
}
