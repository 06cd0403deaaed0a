/*
 * Turns a stream of on/off flags into handler calls. True enables voice feedback for the source.
 * False launches the disable work in the scope and suspends until it ends.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class TrainingVoiceFeedbackProviderCollector(
    private val handler: TrainingVoiceFeedbackHandler,
    private val source: VoiceFeedbackSource,
    private val scope: CoroutineScope,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            handler.callEnableVoiceFeedback(source)
        } else
            // Only one disable job runs at a time; wait for it before clearing it
            if (handler.destroyJob == null) {
                handler.destroyJob = scope.launch {
                    handler.disableVoiceFeedback()
                }
                try {
                    handler.destroyJob?.join()
                } finally {
                    handler.destroyJob = null
                }
            }
    }
}
