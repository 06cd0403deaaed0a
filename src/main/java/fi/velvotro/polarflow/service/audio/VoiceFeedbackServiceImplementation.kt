/*
 * Bound Android service that builds a fresh VoiceFeedbackImpl on each bind, initializes it with
 * the service as context, and disposes it on unbind. Its VoiceFeedbackService calls forward to
 * that instance; before the first bind they do nothing, and the state queries report false.
 * Clients reach the service object through the binder's getService.
 */
package fi.velvotro.polarflow.service.audio

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import voicefeedback.AudioFocusController
import voicefeedback.FeedbackSoundPlayer
import voicefeedback.FeedbackToken
import voicefeedback.TextToSpeechEngine
import voicefeedback.VoiceFeedbackImpl
import voicefeedback.VoiceFeedbackService
import fi.velvotro.polarflow.util.DateTimeUtils

class VoiceFeedbackServiceImplementation : Service(), VoiceFeedbackService {
    private val binder = VoiceFeedbackBinder()
    private var voiceFeedback: VoiceFeedbackInterface? = null

    /**
     * Before the first bind this returns a new LiveData fixed at false that nothing else
     * references, so observers of it never see a change.
     */
    override fun getStateLiveData(): LiveData<Boolean> = voiceFeedback?.observeInitialized() ?: MutableLiveData(false)

    override fun stopFeedback(token: FeedbackToken) {
        voiceFeedback?.stopFeedback(token)
    }

    override fun speak(token: FeedbackToken, text: String) {
        voiceFeedback?.playFeedbackWithText(token, text)
    }

    override fun cancelFeedback(token: FeedbackToken) {
        voiceFeedback?.cancelFeedback(token)
    }

    /**
     * Returns false when no instance has been created yet.
     */
    override fun isInitialized(): Boolean = (voiceFeedback?.isInitialized() ?: false)

    /**
     * Each bind builds a new instance with the system AudioManager and the default locale,
     * replacing the field's previous value, and initializes it before handing out the binder.
     */
    override fun onBind(intent: Intent?): IBinder {
        voiceFeedback = VoiceFeedbackImpl(
            FeedbackSoundPlayer(),
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager),
            DateTimeUtils.getDefaultLocale(this),
            AudioFocusController(),
            TextToSpeechEngine()
        )
        voiceFeedback?.initialize(this)
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // dispose runs before the default onUnbind result is returned.
        voiceFeedback?.dispose()
        return super.onUnbind(intent)
    }

    inner class VoiceFeedbackBinder : Binder(), VoiceFeedbackService.VoiceFeedbackBinder {
        override fun getService(): VoiceFeedbackServiceImplementation = this@VoiceFeedbackServiceImplementation
    }
}
