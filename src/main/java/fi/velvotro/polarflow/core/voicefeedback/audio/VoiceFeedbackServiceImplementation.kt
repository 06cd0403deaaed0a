/*
 * A bound Android service that holds a partial wake lock for its whole life and owns one
 * VoiceFeedbackManager. Each VoiceFeedbackService call is passed on to that manager. onCreate
 * takes the wake lock, builds the manager and starts text-to-speech initialization, and onDestroy
 * undoes both. Calls made while no manager exists are ignored, and getState then returns a
 * LiveData holding false.
 */
package fi.velvotro.polarflow.core.voicefeedback.audio

import voicefeedback.AudioFocusRequestBuilderFactoryImpl
import audio.AudioSpeakerToken
import voicefeedback.SystemClockImpl
import voicefeedback.TextToSpeechEngineImpl
import voicefeedback.VoiceFeedbackEngine
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import java.util.Locale

internal class VoiceFeedbackServiceImplementation : Service(), VoiceFeedbackService {
    /**
     * Works only in the same process: clients cast the binder and call getService to get this
     * service object directly.
     */
    inner class LocalBinder : Binder(), VoiceFeedbackService.ServiceProvider {
        override fun getService(): VoiceFeedbackServiceImplementation = this@VoiceFeedbackServiceImplementation
    }

    private val binder = LocalBinder()
    /**
     * Null before onCreate and after onDestroy, which is why every forwarding call uses a safe
     * call.
     */
    private var feedback: VoiceFeedbackEngine? = null
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate() {
        super.onCreate()
        if (Build.MANUFACTURER == "Huawei") {
            // Huawei devices get a different wake lock tag
            @Suppress("SpellCheckingInspection")
            wakeLock = (getSystemService(POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AudioMix").also {
                    it.acquire()
                }
        } else {
            wakeLock = (getSystemService(POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.example.app:voicefeedback").also {
                    it.acquire()
                }
        }

        // initialize only starts the engine; the manager stays uninitialized until the engine
        // calls onInit back.
        feedback = VoiceFeedbackManager(
            textToSpeech = TextToSpeechEngineImpl(),
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager,
            audioFocusRequestBuilderFactory = AudioFocusRequestBuilderFactoryImpl(),
            systemClock = SystemClockImpl(),
            androidDeviceInformationAccessor = AndroidDeviceInfo()
        ).also {
            it.initialize(context = this)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Releasing only a held lock avoids the exception that PowerManager raises when an unheld
        // lock is released.
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
        feedback?.shutdown()
        feedback = null
        super.onDestroy()
    }

    /**
     * Stopping itself when the system time limit is reached leads to onDestroy, which frees the
     * wake lock and the engine.
     */
    override fun onTimeout(startId: Int, errorCode: Int) {
        super.onTimeout(startId, errorCode)
        Logger.warn("VoiceFeedbackServiceImplementation", "dataSync service started by $startId has reached time limit. Error code: $errorCode")
        stopSelf()
    }

    override fun isInitialized(): Boolean = feedback?.isInitialized() ?: false

    override fun enqueueSpeech(token: AudioSpeakerToken, text: String, replaceQueued: Boolean, priority: VoiceFeedbackInterface.Priority) {
        feedback?.enqueueSpeech(token, text, replaceQueued, priority)
    }

    override fun register(token: AudioSpeakerToken) {
        feedback?.register(token)
    }

    /**
     * Returns a new LiveData holding false when no manager exists, so observers of it will never
     * see later changes.
     */
    override fun getState(): LiveData<Boolean> = feedback?.getState() ?: MutableLiveData(false)

    override fun speak(token: AudioSpeakerToken, text: String) {
        feedback?.speak(token, text)
    }

    override fun setLanguage(locale: Locale) {
        feedback?.setLanguage(locale)
    }

    override fun unregister(token: AudioSpeakerToken) {
        feedback?.unregister(token)
    }
}
