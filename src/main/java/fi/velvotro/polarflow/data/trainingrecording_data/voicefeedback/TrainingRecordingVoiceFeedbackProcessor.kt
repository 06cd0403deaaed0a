/*
 * Connects mobile training recording to the shared training voice feedback handler: the provider
 * holds the feedback state, and the handler is given that provider as its source. init wires the
 * two together, speak and updateLanguage pass straight through to the provider, and destroy tears
 * both down.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackHandler
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource

class TrainingRecordingVoiceFeedbackProcessor(
    private val trainingVoiceFeedbackHandler: TrainingVoiceFeedbackHandler,
    private val trainingRecordingVoiceFeedbackProvider: TrainingRecordingVoiceFeedbackProvider
) : TrainingRecordingVoiceFeedback {

    /**
     * Resets the provider first, which also cancels its coroutine scope, and only then destroys
     * the handler.
     */
    override fun destroy() {
        trainingRecordingVoiceFeedbackProvider.destroy()
        trainingVoiceFeedbackHandler.destroy()
    }

    /**
     * The provider is initialised before it is handed to the handler, so its settings collection
     * has already been launched and its app state already carries the session id when the handler
     * registers it as the MOBILE source.
     */
    override fun init(sessionId: Int) {
        trainingRecordingVoiceFeedbackProvider.init(sessionId)
        trainingVoiceFeedbackHandler.setTrainingVoiceFeedbackProvider(
            trainingRecordingVoiceFeedbackProvider,
            VoiceFeedbackSource.MOBILE
        )
    }

    override fun speak(event: TrainingRecordingVoiceFeedbackEvent) {
        trainingRecordingVoiceFeedbackProvider.speak(event)
    }

    override fun updateLanguage() {
        trainingRecordingVoiceFeedbackProvider.updateLanguage()
    }
}
