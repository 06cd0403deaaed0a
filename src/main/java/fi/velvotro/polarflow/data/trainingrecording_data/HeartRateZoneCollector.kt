package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that speaks the latest valid heart rate zone whenever it changes during recording.
 */
class HeartRateZoneCollector(
    private val latestZone: Ref.IntRef,
    private val service: TrainingRecordingService
) : FlowCollector<DataSample> {
    /**
     * @param value Heart rate zone sample. Only valid samples with a zone above zero are spoken.
     */
    override suspend fun emit(value: DataSample) {
        // Samples of other types or states are ignored, leaving the cached zone untouched so a
        // repeat of the same zone stays silent.
        if (value is ZoneDataSample && value.state == DataSampleState.VALID) {
            // Zone zero is never spoken, and the same zone is announced only once until a
            // different valid zone arrives.
            if (value.value.zone.value > 0 && value.value.zone.value != latestZone.element) {
                // The cache is updated before speaking, so a suspended speak call cannot cause the
                // same zone to be announced twice.
                latestZone.element = value.value.zone.value // Cache latest zone
                Logger.verbose("TrainingRecordingService", "Speak latest HR Zone: ${latestZone.element}")
                service.trainingRecordingVoiceFeedback.speak(
                    TrainingRecordingVoiceFeedbackEvent.HeartRateZone(latestZone.element)
                ) // Let the voice talk!
            }
        }
    }
}
