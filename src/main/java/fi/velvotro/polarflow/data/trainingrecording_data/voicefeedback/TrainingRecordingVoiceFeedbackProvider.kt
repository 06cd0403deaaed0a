/*
 * Holds, as flows, the state that the voice feedback handler reads during mobile training
 * recording: the latest feedback payload, the training app state and whether voice feedback is on.
 * init starts watching the MOBILE voice feedback settings and marks the app as exercising. speak
 * maps an event to a payload only while feedback is on. destroy resets every value and cancels the
 * coroutine scope.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackState
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TrainingRecordingVoiceFeedbackProvider(
    private val voiceFeedbackRepository: VoiceFeedbackRepository,
    private val mapper: TrainingRecordingVoiceFeedbackEventMapper,
    private val ttsLocaleProvider: TtsLocaleProvider,
    dispatcherProvider: DispatcherSet
) : TrainingVoiceFeedbackState {

    private val _voiceFeedback = MutableStateFlow<VoiceFeedback?>(null)
    private val _trainingAppState = MutableStateFlow<TrainingAppState?>(null)
    private val _voiceFeedbackState = MutableStateFlow(false)

    /**
     * The settings collection runs in this scope. Once destroy cancels it, a later launch in it
     * does not run, so calling init after destroy needs a new instance.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.dispatcher)

    override fun getAudioTag(): String =
        "TrainingRecordingVoiceFeedbackProvider"

    override fun getVoiceFeedback(): Flow<VoiceFeedback?> =
        _voiceFeedback.asStateFlow()

    override fun getTrainingAppState(): Flow<TrainingAppState?> =
        _trainingAppState.asStateFlow()

    override fun getVoiceFeedbackState(): Flow<Boolean> =
        _voiceFeedbackState

    override fun getLocale(): Flow<Locale> =
        ttsLocaleProvider.ttsLocale

    fun destroy() {
        _voiceFeedback.value = null
        // Leaves the app state at not_in_training rather than null, so readers see an explicit end
        // of training.
        _trainingAppState.value = TrainingAppState("NOT_IN_TRAINING".lowercase())
        _voiceFeedbackState.value = false

        coroutineScope.cancel()
    }

    fun init(sessionId: Int) {
        coroutineScope.launch {
            voiceFeedbackRepository.getVoiceFeedbackSettings(VoiceFeedbackSource.MOBILE)
                .collect {
                    // Turning feedback off also clears the current payload, so collectors are not
                    // left holding a stale one.
                    if (it.voiceFeedbackOn) {
                        _voiceFeedbackState.value = true
                    } else {
                        _voiceFeedbackState.value = false
                        _voiceFeedback.value = null
                    }
                }
        }

        // Set at once, while the settings collection runs on the scope's dispatcher; the value
        // becomes exercise, tagged with the given sessionId.
        _trainingAppState.value = TrainingAppState("EXERCISE".lowercase(), sessionId)
    }

    override fun shouldFinishOngoingFeedback() = true

    fun speak(event: TrainingRecordingVoiceFeedbackEvent) {
        // Events that arrive while feedback is off, or before the first settings value has been
        // collected, are dropped rather than queued.
        if (_voiceFeedbackState.value) {
            _voiceFeedback.value = mapper.map(event)
        }
    }

    fun updateLanguage() {
        ttsLocaleProvider.updateLanguage()
    }
}
