/*
 * Receives broadcast intents with device events and connection changes and turns them into the
 * state flows that voice feedback consumers read through TrainingVoiceFeedbackState. Device REST
 * API payloads are converted to JSON and sorted by API type. Training events become VoiceFeedback
 * values, spoken only when both language checks passed. UI state events replace the training app
 * state and recompute whether feedback is active. Connection events run coroutines that speak
 * connection feedback during an exercise, while a settings collector and the TTS init listener
 * keep the on/off flag, language flags and locale current; these flows and volatile flags are
 * written from both the broadcast thread and default-dispatcher coroutines.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import app.dispatch.DispatcherSet
import com.google.gson.Gson
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.voicefeedback.DeviceConnectionFeedback
import fi.velvotro.polarflow.data.voicefeedback.TrainingVoiceFeedbackUtils
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicerestapi_models.DeviceApi
import fi.velvotro.polarflow.models.voicefeedback.DeviceConnectionEvent
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppUiStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts both as the broadcast receiver that writes state and as the state source that consumers
 * collect; destroy must be called to stop the coroutines and shut the speech engine down.
 */
class TrainingVoiceFeedbackReceiver(
    private val currentUserProvider: CurrentUserProvider,
    private val voiceFeedbackRepository: VoiceFeedbackRepository,
    private val gson: Gson,
    dispatcherProvider: DispatcherSet,
    private val context: Context
) : BroadcastReceiver(), TrainingVoiceFeedbackState {

    /**
     * Latest feedback to play; it returns to null whenever resetVoiceFeedbackState or resetTts
     * runs.
     */
    private val voiceFeedbackFlow = MutableStateFlow<VoiceFeedback?>(null)
    /**
     * Null until the first UI state event arrives; the connection-recovered handler briefly writes
     * an "outdated" marker here.
     */
    private val trainingAppStateFlow = MutableStateFlow<TrainingAppState?>(null)
    /**
     * True while a feedback session is active; only updateVoiceFeedbackState and
     * speakVoiceFeedback set it, and resetVoiceFeedbackState and resetTts clear it.
     */
    private val voiceFeedbackStateFlow = MutableStateFlow<Boolean>(false)
    private val localeFlow = MutableStateFlow<Locale?>(null)

    /**
     * Written by the settings collector on a coroutine thread and read in onReceive, hence
     * volatile.
     */
    @Volatile var voiceFeedbackOn = false
    /**
     * Both language flags start false, so training events that arrive before the engine finishes
     * initializing are logged and dropped.
     */
    @Volatile var ttsLanguageSupported = false
    @Volatile var flowAppLanguageSupported = false

    /**
     * Every coroutine here runs in this scope, so cancelling it in destroy also stops the settings
     * collector.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.default)
    /**
     * Delayed reset after a not-in-training state; a later state of another kind cancels it.
     */
    private var resetFeedbackJob: Job? = null
    /**
     * Kept so that a connected event can cancel the pending three-second reset from a disconnect.
     */
    private var connectionLostJob: Job? = null
    /**
     * Replaced in resetTts; the listener reads whichever engine instance is current when onInit
     * runs.
     */
    private var textToSpeech: TextToSpeech

    init {
        // Initialization is asynchronous; language flags and locale are only set later, in
        // TtsAvailableListener.onInit.
        textToSpeech = TextToSpeech(context, TtsAvailableListener())
        Logger.debug("TrainingVoiceFeedbackReceiver", "init")
        coroutineScope.launch {
            // Each settings emission updates the flag and recomputes state, so switching the
            // setting off clears the active state and any pending feedback.
            voiceFeedbackRepository.getVoiceFeedbackSettings().collect { settings ->
                voiceFeedbackOn = settings.voiceFeedbackOn
                updateVoiceFeedbackState()
            }
        }
    }

    override fun getAudioTag(): String =
        "TrainingVoiceFeedbackReceiver"

    override fun shouldFinishOngoingFeedback(): Boolean = true

    override fun getLocale(): Flow<Locale?> =
        localeFlow.asStateFlow()

    override fun getTrainingAppState(): Flow<TrainingAppState?> =
        trainingAppStateFlow.asStateFlow()

    override fun getVoiceFeedback(): Flow<VoiceFeedback?> =
        voiceFeedbackFlow.asStateFlow()

    override fun getVoiceFeedbackState(): Flow<Boolean> =
        voiceFeedbackStateFlow

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored without logging.
        if (intent == null) return

        when (intent.action) {
            "fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_REST_API_EVENT" -> {
                val deviceBytes = intent.getByteArrayExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_REST_API_EVENT")
                // A missing or empty payload is logged and dropped before any JSON conversion.
                if (deviceBytes == null || deviceBytes.isEmpty()) {
                    Logger.warn("TrainingVoiceFeedbackReceiver", "Intent didn't contain device bytes")
                    return
                }

                val objectJson = TrainingVoiceFeedbackUtils.convertDeviceBytesToJson(deviceBytes)
                // The parsed API type picks the branch; any other type is logged together with its
                // JSON.
                when (TrainingVoiceFeedbackUtils.parseDeviceApiFromJson(objectJson)) {
                    DeviceApi.TRAINING -> {
                        val voiceFeedback = TrainingVoiceFeedbackUtils.convertJsonToVoiceFeedback(objectJson, gson)
                        // Even when both checks pass, speakVoiceFeedback publishes nothing unless
                        // the setting is on.
                        if (ttsLanguageSupported && flowAppLanguageSupported) {
                            speakVoiceFeedback(voiceFeedback)
                        } else {
                            Logger.debug(
                                "TrainingVoiceFeedbackReceiver",
                                "Text to speech not supported by current language: $localeFlow"
                            )
                        }
                    }
                    DeviceApi.UISTATES -> {
                        val uiStateEvent = TrainingVoiceFeedbackUtils.convertJsonToUiStateEvent(objectJson, gson)
                        // Results of any other type are ignored without logging.
                        if (uiStateEvent is TrainingAppUiStateEvent) {
                            trainingAppStateFlow.value = uiStateEvent.trainingAppState

                            // Reset feedback state after 3 seconds, if app goes to "not in training"
                            if (uiStateEvent.trainingAppState.state == "NOT_IN_TRAINING".lowercase()) {
                                resetFeedbackJob = coroutineScope.launch {
                                    delay(TimeUnit.SECONDS.toMillis(3L))
                                    // Re-reads the state at that moment, so if a training state
                                    // replaced it meanwhile the session is not reset.
                                    updateVoiceFeedbackState()
                                }
                            } else {
                                resetFeedbackJob?.takeIf { it.isActive }?.cancel()
                                resetFeedbackJob = null
                                updateVoiceFeedbackState()
                            }
                        }
                    }
                    else -> Logger.warn("TrainingVoiceFeedbackReceiver", "Unknown received event: $objectJson")
                }
            }

            "com.velvotro.pftp.ALLERO_DISCONNECTED" -> handleConnectionLostEvent(intent)

            "com.velvotro.pftp.ALLERO_CONNECTED" -> {
                // Cancel first so the disconnect handler's delayed reset cannot clear the state
                // that this event restores.
                connectionLostJob?.cancel()
                updateVoiceFeedbackState()
                handleConnectionRecoveredEvent(intent)
            }
        }
    }

    /**
     * Cleans up resources by cancelling all running coroutines.
     */
    fun destroy() {
        Logger.debug("TrainingVoiceFeedbackReceiver", "destroy")
        // Cancels the whole scope; coroutines launched after this no longer run.
        coroutineScope.coroutineContext.cancel()
        textToSpeech.shutdown()
    }

    /**
     * Callers can write this flow directly, which skips the state recomputation done in onReceive.
     */
    fun getMutableTrainingAppState(): MutableStateFlow<TrainingAppState?> {
        return trainingAppStateFlow
    }

    /**
     * Handles DeviceConnectionLost event.
     *
     * If the device is in exercise and voice feedback is on, plays "Device connection lost",
     * then resets voice feedback state after 3 seconds.
     * Ignores the event if device does not support voice feedback or if the voice feedback settings are off.
     */
    private fun handleConnectionLostEvent(intent: Intent) {
        connectionLostJob = coroutineScope.launch {
            // The ignore check suspends on repository calls, which is why it runs inside the
            // launched job.
            if (shouldIgnoreConnectionEvent(intent).not()) {
                val isInExercise = isExercise()
                if (isInExercise) {
                    val deviceConnectionLostEventFeedBack =
                        DeviceConnectionFeedback(event = DeviceConnectionEvent.DEVICE_CONNECTION_LOST)
                    speakVoiceFeedback(deviceConnectionLostEventFeedBack)
                }

                // Wait 3 seconds then reset the state
                delay(TimeUnit.SECONDS.toMillis(3L))
                resetVoiceFeedbackState()
            }
        }
    }

    /**
     * Handles DeviceConnectionRecovered event.
     *
     * If the device is in exercise and voice feedback is on, plays "Device connection recovered".
     * Ignores the event if device does not support voice feedback or if the voice feedback settings are off.
     */
    private fun handleConnectionRecoveredEvent(intent: Intent) {
        coroutineScope.launch {
            if (shouldIgnoreConnectionEvent(intent)) return@launch

            // Mark the current state as "outdated"
            val outdatedState = TrainingAppState("outdated", trainingAppStateFlow.value?.sportId ?: 0)
            trainingAppStateFlow.value = outdatedState

            try {
                // Wait until trainingAppStateFlow is updated with new state from device
                withTimeout(TimeUnit.SECONDS.toMillis(5L)) {
                    // Polls every 50 ms until onReceive writes any state unequal to the marker;
                    // the 5 s limit allows about 100 polls.
                    while (trainingAppStateFlow.value == outdatedState) {
                        delay(50)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Logger.warn(
                    "TrainingVoiceFeedbackReceiver",
                    "training app state update was not received on 5 seconds, ignoring connection recovered event",
                    e
                )
                // On timeout the marker stays in the flow, so isExercise reads false until a new
                // UI state arrives.
                return@launch
            }

            // Checks the freshly received state, not the one from before the reconnect.
            if (isExercise().not()) {
                Logger.verbose("TrainingVoiceFeedbackReceiver", "Ignoring device connection event as device is not in exercise")
                return@launch
            }

            val deviceConnectionRecoveredEventFeedBack =
                DeviceConnectionFeedback(event = DeviceConnectionEvent.DEVICE_CONNECTION_RECOVERED)
            speakVoiceFeedback(deviceConnectionRecoveredEventFeedBack)
        }
    }

    private fun updateVoiceFeedbackState() {
        val currentAppState = trainingAppStateFlow.value

        // The first matching condition resets the session; otherwise it becomes active. The flag
        // is written only when it is false, so collectors do not get a repeated write.
        if (
            currentAppState == null ||
            voiceFeedbackOn.not() ||
            // Check if state is not_in_training
            currentAppState.state == "NOT_IN_TRAINING".lowercase()
        ) {
            resetVoiceFeedbackState()
        } else if (voiceFeedbackStateFlow.value.not()) {
            voiceFeedbackStateFlow.value = true
        }
    }

    private fun isExercise(): Boolean {
        // Returns false when no state is known, and for the "outdated" marker.
        return trainingAppStateFlow.value?.state == "EXERCISE".lowercase()
    }

    private suspend fun shouldIgnoreConnectionEvent(intent: Intent): Boolean {
        // The device UUID from the intent takes precedence; the repository's current device is
        // used only when the extra is absent.
        val deviceId = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID") ?: voiceFeedbackRepository.getCurrentDeviceId()
        val deviceUuid = DeviceUuid(deviceId)

        if (voiceFeedbackRepository.isVoiceFeedbackSupportedByDevice(deviceUuid).not()) {
            Logger.verbose("TrainingVoiceFeedbackReceiver", "Ignoring device connection event as device does not support voice feedback")
            return true
        }

        if (voiceFeedbackOn.not()) {
            Logger.verbose("TrainingVoiceFeedbackReceiver", "Ignoring device connection event as voice feedback is off from settings")
            return true
        }

        return false
    }

    private fun speakVoiceFeedback(voiceFeedback: VoiceFeedback) {
        Logger.verbose("TrainingVoiceFeedbackReceiver", "speakVoiceFeedback")
        // With the setting off, nothing is written and the feedback is dropped.
        if (voiceFeedbackOn) {
            if (voiceFeedbackStateFlow.value.not()) {
                Logger.debug("TrainingVoiceFeedbackReceiver", "speakVoiceFeedback set voiceFeedbackState true")
                // The active flag is set before the feedback value is published.
                voiceFeedbackStateFlow.value = true
            }

            voiceFeedbackFlow.value = voiceFeedback
        }
    }

    private fun resetVoiceFeedbackState() {
        // Both are always cleared together, so no feedback value stays behind once the session is
        // inactive.
        voiceFeedbackStateFlow.value = false
        voiceFeedbackFlow.value = null
    }

    /**
     * Checks language support once the text to speech engine has initialized.
     */
    inner class TtsAvailableListener : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            ttsLanguageSupported = try {
                // TextToSpeech returns negative codes for missing or unsupported languages and
                // zero or above for available ones; any exception, such as a null voice, counts as
                // unsupported.
                textToSpeech.isLanguageAvailable(textToSpeech.voice.locale) >= 0
            } catch (e: Exception) {
                Logger.warn("TrainingVoiceFeedbackReceiver", "TTS check language available failed", e)
                false
            }

            flowAppLanguageSupported = try {
                FlowLanguageSupport.isSupportedLanguage(textToSpeech.voice.locale)
            } catch (e: Exception) {
                Logger.warn("TrainingVoiceFeedbackReceiver", "TTS check FlowApp language supported failed", e)
                false
            }

            Logger.debug(
                "TrainingVoiceFeedbackReceiver",
                "is TTS language supported: $ttsLanguageSupported, is FlowApp language supported: $flowAppLanguageSupported"
            )

            try {
                // A null voice yields a null locale instead of throwing.
                localeFlow.value = textToSpeech.voice?.locale
            } catch (e: Exception) {
                Logger.warn("TrainingVoiceFeedbackReceiver", "Failed to initialize TTS", e)
                // Treat the TTS language as unsupported
                ttsLanguageSupported = false
            }

            // Only when the engine initialized and both checks fail is the setting turned off, and
            // only for a logged-in user; one supported check leaves the setting as it is.
            if (status == TextToSpeech.SUCCESS && !ttsLanguageSupported && !flowAppLanguageSupported) {
                // Set voice feedback off if language is supported neither by TTS nor by Flow app
                coroutineScope.launch {
                    try {
                        // Only a logged-in user's setting is changed; failures are logged and the
                        // setting stays as it was.
                        if (currentUserProvider.isUserLoggedIn()) voiceFeedbackRepository.setVoiceFeedBackEnabled(false)
                    } catch (e: Exception) {
                        Logger.warn("TrainingVoiceFeedbackReceiver", "Failed to set voice feedback", e)
                    }
                }
            }
        }
    }

    /**
     * Shuts down the current engine and builds a new one whose listener repeats all the language
     * checks. Pending feedback is always cleared. If a session was active, the flag is set false
     * while the engine is rebuilt and then back to true, so it ends as it began.
     */
    fun resetTts() {
        Logger.debug("TrainingVoiceFeedbackReceiver", "resetTts")
        textToSpeech.shutdown()

        voiceFeedbackFlow.value = null
        if (voiceFeedbackStateFlow.value) {
            voiceFeedbackStateFlow.value = false

            textToSpeech = TextToSpeech(context, TtsAvailableListener())

            voiceFeedbackStateFlow.value = true
        } else {
            textToSpeech = TextToSpeech(context, TtsAvailableListener())
        }
    }
}
