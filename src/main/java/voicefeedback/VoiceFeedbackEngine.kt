package voicefeedback

import android.content.Context
import androidx.lifecycle.LiveData
import audio.AudioSpeakerToken
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackInterface
import java.util.Locale

/**
 * Queues and plays speech for registered clients; the voice feedback service forwards its calls
 * to one engine.
 */
interface VoiceFeedbackEngine {
    fun initialize(context: Context)

    fun isInitialized(): Boolean

    fun register(token: AudioSpeakerToken)

    fun unregister(token: AudioSpeakerToken)

    /** True while speech is playing or queued. */
    fun getState(): LiveData<Boolean>

    fun enqueueSpeech(token: AudioSpeakerToken, text: String, replaceQueued: Boolean, priority: VoiceFeedbackInterface.Priority)

    fun speak(token: AudioSpeakerToken, text: String)

    fun setLanguage(locale: Locale)

    /** Releases the speech engine; the engine is not used after this. */
    fun shutdown()
}
