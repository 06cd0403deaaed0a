package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import android.content.Context
import android.speech.tts.TextToSpeech
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrainingVoiceFeedbackTestProvider(appContext: Context) : TrainingVoiceFeedbackState {
    private val context = appContext

    private val voiceFeedbackFlow = MutableStateFlow<VoiceFeedback?>(null)
    private val trainingAppStateFlow = MutableStateFlow<TrainingAppState?>(null)
    private val voiceFeedbackStateFlow = MutableStateFlow(false)
    private val localeFlow = MutableStateFlow<Locale?>(null)
    /**
     * Created while the object is constructed. The listener reads this field through the outer
     * instance when onInit arrives, which is after this assignment.
     */
    private var tts: TextToSpeech = TextToSpeech(appContext, TtsInitListener())

    private inner class TtsInitListener : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            try {
                // A null voice sets the locale to null. An exception is logged and leaves the
                // previous locale in place.
                localeFlow.value = this@TrainingVoiceFeedbackTestProvider.tts.voice?.locale
            } catch (e: Exception) {
                Logger.warn("TrainingVoiceFeedbackTestProvider", "Failed to initialize TTS", e)
            }
        }
    }

    override fun getVoiceFeedback(): Flow<VoiceFeedback?> =
        voiceFeedbackFlow.asStateFlow()

    override fun getTrainingAppState(): Flow<TrainingAppState?> =
        trainingAppStateFlow.asStateFlow()

    override fun getVoiceFeedbackState(): Flow<Boolean> =
        voiceFeedbackStateFlow

    override fun getLocale(): Flow<Locale?> =
        localeFlow.asStateFlow()

    override fun getAudioTag(): String =
        "TestProvider"

    init {
        voiceFeedbackStateFlow.value = true
        trainingAppStateFlow.value = TrainingAppState("internal_test_mode")
    }

    fun toggleVoiceFeedback() {
        // Starting from null or any other value, the first call selects the manual preset. Later
        // calls alternate automatic, manual, automatic, as long as the stored value compares equal
        // to the manual preset.
        if (voiceFeedbackFlow.value == LapDataFeedbackPresets.getManualLapFeedback()) {
            voiceFeedbackFlow.value = LapDataFeedbackPresets.getAutomaticLapFeedback()
        } else {
            voiceFeedbackFlow.value = LapDataFeedbackPresets.getManualLapFeedback()
        }
    }

    /**
     * The locale and TTS engine are left untouched. Only the three feedback flows go back to their
     * empty values.
     */
    fun reset() {
        voiceFeedbackFlow.value = null
        trainingAppStateFlow.value = null
        voiceFeedbackStateFlow.value = false
    }

    /**
     * Replaces the engine after shutting down the previous one; the new listener refreshes the
     * locale once it initializes.
     */
    fun reinitTts() {
        tts.shutdown()
        tts = TextToSpeech(context, TtsInitListener())
    }
}
