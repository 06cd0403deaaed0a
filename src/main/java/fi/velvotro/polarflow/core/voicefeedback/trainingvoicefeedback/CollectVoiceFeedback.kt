package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource

/**
 * Suspends until the feedback flow completes; items are handled one at a time, so waiting for
 * binding or language delays every later item.
 */
internal suspend fun TrainingVoiceFeedbackHandler.collectVoiceFeedback(source: VoiceFeedbackSource) {
    trainingVoiceFeedbackProvider.voiceFeedback.collect {
        // The service and the language must be ready before anything is spoken
        if (!isServiceBound) {
            callWaitVoiceFeedbackServiceBinding()
        }
        if (!callIsLanguageInitialized()) {
            callWaitForLanguageInitialization()
        }
        callSpeakFeedback(it, source)
    }
}
