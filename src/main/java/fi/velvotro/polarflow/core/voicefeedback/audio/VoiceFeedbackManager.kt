/*
 * Queues speech from registered clients and plays it one item at a time through a text-to-speech
 * engine, while holding transient, duckable audio focus. Each client is tracked by its token's
 * hash code, and that same number is the queued item's id and the utterance id, so engine
 * callbacks can set currentClientId. Speech enters through enqueueSpeech, which gets focus if it
 * lacks it; enqueue then either starts playNext or stops the current utterance. The engine's done
 * or stop callback then plays the next item until the queue is empty, and then focus is released.
 * Focus changes from the system pause, resume or stop playback, and isInitialized turns true only
 * after onInit passes all of its checks.
 */
package fi.velvotro.polarflow.core.voicefeedback.audio

import voicefeedback.AudioFocusRequestBuilderFactory
import audio.AudioSpeakerToken
import voicefeedback.SystemClock
import voicefeedback.TextToSpeechEngine
import voicefeedback.VoiceFeedbackEngine
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import java.util.Collections
import java.util.Locale
import java.util.concurrent.PriorityBlockingQueue

internal class VoiceFeedbackManager(
    private val textToSpeech: TextToSpeechEngine,
    private val audioManager: AudioManager,
    private val audioFocusRequestBuilderFactory: AudioFocusRequestBuilderFactory,
    private val systemClock: SystemClock,
    private val androidDeviceInformationAccessor: DeviceInfo
) : VoiceFeedbackEngine, TextToSpeech.OnInitListener {
    /**
     * Set true only by the AUDIOFOCUS_GAIN callback and cleared by releaseFocus, so while it is
     * false every enqueueSpeech asks for focus again.
     */
    private var hasFocus = false
    // True while focus is lost for a short time, so queued speech waits for focus to come back
    private var paused = false
    /**
     * Rebuilt on each requestFocus; releaseFocus checks isInitialized because focus can be
     * released before any request was built.
     */
    private lateinit var focusRequest: AudioFocusRequest
    private var initialized = false
    /**
     * Posts true when an utterance starts, false on error, and on completion whether more speech
     * is still queued.
     */
    private val state = MutableLiveData<Boolean>()
    /**
     * Holds pending speech only; playNext removes an item before speaking it, so the playing item
     * is never in the queue.
     */
    val queue = PriorityBlockingQueue<SpeechContainer>()
    /**
     * Stores token hash codes, so two tokens with equal hash codes count as one client.
     */
    private val registeredClients = Collections.synchronizedList(mutableListOf<Int>())

    // Id of the client whose speech is playing, -1 when nothing is playing
    var currentClientId = -1

    private val focusListener = AudioFocusListener(audioStateListener = object : AudioStateListener {
        override fun onFocusGain() {
            hasFocus = true
            paused = false
            if (queue.isNotEmpty()) {
                playNext()
            }
        }

        // Focus is kept and the queue is left as it is. Stopping the utterance leads to
        // onSpeakDone, which sees paused and does not play the next item.
        override fun onPause() {
            paused = true
            stopSpeaking(abandonFocus = false)
        }

        override fun onStop() {
            hasFocus = false
            stopSpeaking(abandonFocus = true)
        }
    })

    private val progressListener = SpeakProgressListener(speakStateListener = object : SpeakStateListener {
        // Any error clears the whole queue, including speech from other clients, and gives up
        // focus.
        override fun onSpeakError(utteranceId: String?) {
            state.postValue(false)
            Logger.warn(TAG, "Speak error: $utteranceId")
            queue.clear()
            currentClientId = -1
            releaseFocus()
        }

        override fun onSpeakStart(utteranceId: String?) {
            state.postValue(true)
            // playNext passes the client id as the utterance id, so this restores it; a null id
            // gives -1.
            currentClientId = utteranceId?.toInt() ?: -1
        }

        // Reached both on normal completion and on a stop, because SpeakProgressListener forwards
        // onStop here.
        override fun onSpeakDone(utteranceId: String?) {
            state.postValue(queue.isNotEmpty())
            currentClientId = -1
            if (queue.isNotEmpty()) {
                if (!paused) {
                    playNext()
                }
            } else {
                releaseFocus()
            }
        }
    })

    override fun isInitialized(): Boolean = initialized

    override fun register(token: AudioSpeakerToken) {
        synchronized(registeredClients) {
            if (!registeredClients.contains(token.hashCode())) {
                registeredClients.add(token.hashCode())
            } else {
                Logger.warn(TAG, "Client ${token.hashCode()} already registered")
            }
        }
    }

    /**
     * The membership check and the removal are separate synchronized blocks, and the queue is
     * purged before the client leaves the list.
     */
    override fun unregister(token: AudioSpeakerToken) {
        val isRegistered = synchronized(registeredClients) {
            registeredClients.contains(token.hashCode())
        }

        if (isRegistered) {
            removeQueued(token = token)
            // Focus is kept, so the stop callback can go on with other clients' queued speech.
            if (currentClientId == token.hashCode()) {
                stopSpeaking(abandonFocus = false)
            }
            try {
                synchronized(registeredClients) {
                    registeredClients.remove(token.hashCode())
                }
            } catch (ex: ArrayIndexOutOfBoundsException) {
                Logger.warn(TAG, "Failed to remove registered client: ", ex)
            }
        } else {
            Logger.warn(TAG, "Client ${token.hashCode()} not registered")
        }
    }

    override fun getState(): LiveData<Boolean> = state

    /**
     * Speech from unregistered tokens is dropped. When focus is not granted right away, the text
     * is not queued at all.
     */
    override fun enqueueSpeech(token: AudioSpeakerToken, text: String, replaceQueued: Boolean, priority: VoiceFeedbackInterface.Priority) {
        val isRegistered = synchronized(registeredClients) {
            registeredClients.contains(token.hashCode())
        }

        if (!isRegistered) {
            Logger.error(TAG, "Client ${token.hashCode()} not registered")
            return
        }

        if (hasFocus) {
            enqueue(token = token, text = text, replaceQueued = replaceQueued, priority = priority)
        } else {
            when (requestFocus()) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    paused = false
                    enqueue(token = token, text = text, replaceQueued = replaceQueued, priority = priority)
                }
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                    Logger.error(TAG, "Failed to request audio focus")
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    // We don't want delayed gain
                }
                else -> {
                    // NO OP
                }
            }
        }
    }

    /**
     * Replaces this client's pending speech at default priority and interrupts it if it is
     * speaking.
     */
    override fun speak(token: AudioSpeakerToken, text: String) {
        enqueueSpeech(token = token, text = text, replaceQueued = true, priority = VoiceFeedbackInterface.Priority.DEFAULT)
    }

    override fun setLanguage(locale: Locale) {
        textToSpeech.setLanguage(locale = locale)
    }

    override fun initialize(context: Context) {
        textToSpeech.init(context = context, listener = this)
    }

    override fun shutdown() {
        textToSpeech.shutdown()
    }

    /**
     * The checks run in order, and the first failure returns with initialized still false, so
     * isInitialized keeps reporting false.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val locale = textToSpeech.getLocale()
            if (locale == null) {
                Logger.warn(TAG, "TTS locale is null")
                return
            }
            // A locale that the engine supports is still rejected when FlowLanguageSupport does
            // not list it as localized.
            if (!FlowLanguageSupport.isLocalized(locale)) {
                Logger.warn(TAG, "Language: ${locale.language} is not localized by FlowApp")
                return
            }
            val result = textToSpeech.isLanguageAvailable(locale = locale)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger.error(TAG, "No language available for $locale, result: $result")
                return
            }
            // The progress listener drives the whole queue, so initialization stops if it cannot
            // be set.
            var error = textToSpeech.setOnUtteranceProgressListener(listener = progressListener)
            if (error != 0) {
                Logger.error(TAG, "Cannot set progress listener")
                return
            }
            error = textToSpeech.setSpeechRate(speechRate = 0.9f)
            if (error != 0) {
                Logger.error(TAG, "Cannot set speech rate to $DEFAULT_SPEECH_RATE")
                return
            }
            textToSpeech.setLanguage(locale = locale)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger.error(TAG, "No language available for $locale, result: $result")
                return
            }
            initialized = true
        }
    }

    /**
     * Example: client 7 is speaking and enqueues with replaceQueued. Its older queued items are
     * removed, the new one is added, and the current utterance is stopped; onSpeakDone then plays
     * the lowest-ordered item. If nothing is playing and focus is not paused, the new item plays
     * at once.
     */
    private fun enqueue(token: AudioSpeakerToken, text: String, replaceQueued: Boolean, priority: VoiceFeedbackInterface.Priority) {
        if (replaceQueued) {
            removeQueued(token = token)
        }
        queue.add(SpeechContainer(id = token.hashCode(), text = text, priority = priority, addTime = systemClock.elapsedRealtime()))

        // Interrupting the current utterance does not play the next item directly. The stop
        // callback runs onSpeakDone, which then calls playNext. When nothing is playing, playback
        // starts right away, unless focus is paused.
        if ((replaceQueued && currentClientId == token.hashCode()) || (priority == VoiceFeedbackInterface.Priority.FORCE && currentClientId != -1)) {
            stopSpeaking(abandonFocus = false)
        } else if (currentClientId == -1 && !paused) {
            playNext()
        }
    }

    private fun removeQueued(token: AudioSpeakerToken) {
        queue.removeAll { it.id == token.hashCode() }
    }

    @SuppressLint("WrongConstant")
    private fun requestFocus(): Int {
        var request = AudioManager.AUDIOFOCUS_REQUEST_FAILED

        audioFocusRequestBuilderFactory.get(focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)?.let { builder ->
            focusRequest = builder
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
            request = audioManager.requestAudioFocus(focusRequest)
        } ?: run {
            Logger.warn(TAG, "Cannot build audio focus request")
        }
        return request
    }

    /**
     * The queue must not be empty, because remove throws on an empty queue; every caller either
     * checks the queue or has just added to it.
     */
    private fun playNext() {
        val next = queue.remove()
        currentClientId = next.id
        textToSpeech.speak(text = next.text, queueMode = TextToSpeech.QUEUE_ADD, params = null, utteranceId = next.id.toString())
    }

    /**
     * The engine is stopped only when a client is marked as speaking, and currentClientId is
     * cleared here before the stop callback arrives.
     */
    private fun stopSpeaking(abandonFocus: Boolean) {
        if (currentClientId != -1) {
            textToSpeech.stop()
            currentClientId = -1
        }

        if (abandonFocus) {
            releaseFocus()
        }
    }

    /**
     * Also clears paused, so the next enqueue starts from a state with no focus and no pause.
     */
    private fun releaseFocus() {
        hasFocus = false
        paused = false
        if (::focusRequest.isInitialized) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        }
    }

    /**
     * Focus changes other than gain, transient loss and full loss, such as a loss that allows
     * ducking, are ignored.
     */
    private class AudioFocusListener(private val audioStateListener: AudioStateListener) : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    audioStateListener.onFocusGain()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    audioStateListener.onPause()
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    audioStateListener.onStop()
                }
            }
        }
    }

    private interface AudioStateListener {
        fun onFocusGain()
        fun onPause()
        fun onStop()
    }

    /**
     * onStop is routed to onSpeakDone, so an interrupted utterance moves the queue on as if it had
     * finished.
     */
    private class SpeakProgressListener(private val speakStateListener: SpeakStateListener) : UtteranceProgressListener() {
        override fun onDone(utteranceId: String?) {
            speakStateListener.onSpeakDone(utteranceId)
        }

        override fun onError(utteranceId: String?) {
            speakStateListener.onSpeakError(utteranceId)
        }

        override fun onStart(utteranceId: String?) {
            speakStateListener.onSpeakStart(utteranceId)
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            speakStateListener.onSpeakDone(utteranceId)
        }
    }

    private interface SpeakStateListener {
        fun onSpeakError(utteranceId: String?)
        fun onSpeakStart(utteranceId: String?)
        fun onSpeakDone(utteranceId: String?)
    }

    /**
     * The queue removes the item that compares lowest first: the lower priority value first, and
     * for equal priority the earlier addTime. For example, two DEFAULT items added at 100 and 250
     * play in that order.
     */
    data class SpeechContainer(val id: Int, val text: String, private val priority: VoiceFeedbackInterface.Priority, private val addTime: Long) :
        Comparable<SpeechContainer> {
        override fun compareTo(other: SpeechContainer): Int = when {
            this.priority < other.priority -> -1
            this.priority > other.priority -> 1
            this.addTime < other.addTime -> -1
            this.addTime > other.addTime -> 1
            else -> 0
        }
    }

    companion object {
        private const val DEFAULT_SPEECH_RATE = 0.9f
        private const val TAG = "VoiceFeedbackManager"
    }
}
