/*
 * Exposes the locale of the platform TextToSpeech engine's current voice as a Flow. A TextToSpeech
 * instance is built at construction and again on each updateLanguage call, and its init callback
 * publishes the voice locale into a shared state flow.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

import android.content.Context
import android.speech.tts.TextToSpeech
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

class TrainingRecordingTtsLocaleProvider(private val context: Context) : TtsLocaleProvider {
    private var tts = TextToSpeech(context, TtsLanguageListener())
    /**
     * Holds null until the first onInit arrives, and also when the engine reports no voice.
     */
    private val localeState = MutableStateFlow<Locale?>(null)
    override fun getTtsLocale(): Flow<Locale?> = localeState.asStateFlow()

    override fun updateLanguage() {
        // A new engine is created so its onInit publishes the current voice locale; the earlier
        // instance is shut down here.
        tts.shutdown()
        tts = TextToSpeech(context, TtsLanguageListener())
    }

    private inner class TtsLanguageListener : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            try {
                // An exception from reading the voice is logged and leaves the previous value in
                // place.
                localeState.value = tts.voice?.locale
            } catch (ise: Exception) {
                Logger.warn(LOG_TAG, "Failed to initialize TTS", ise)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "TrainingRecordingTtsLocaleProvider"
    }
}
