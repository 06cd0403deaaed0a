/*
 * Binds a handler into a no-argument function that calls its switchVoiceFeedbackMuteState each
 * time it is invoked, so the mute toggle can be passed as a callback.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import kotlin.jvm.internal.FunctionReferenceImpl

internal class VoiceFeedbackMuteSwitch(handler: TrainingVoiceFeedbackHandler) : FunctionReferenceImpl(0, handler, TrainingVoiceFeedbackHandler::class.java, "switchVoiceFeedbackMuteState", "switchVoiceFeedbackMuteState()V", 0), Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as TrainingVoiceFeedbackHandler).switchVoiceFeedbackMuteState()
}
