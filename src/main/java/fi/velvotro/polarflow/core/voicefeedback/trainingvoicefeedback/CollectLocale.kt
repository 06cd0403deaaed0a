/*
 * Applies each locale the provider emits to voice feedback, waiting first for the service binding
 * if it is not yet bound.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.core.utils.Logger

internal suspend fun TrainingVoiceFeedbackHandler.collectLocale() {
    trainingVoiceFeedbackProvider.locale.collect { locale ->
        try {
            if (!isServiceBound) {
                callWaitVoiceFeedbackServiceBinding()
            }
            callUpdateLanguage(locale)
        } catch (exception: Exception) {
            Logger.error("TrainingVoiceFeedbackHandler", "Failed to update voice feedback language", exception)
        }
    }
}
