package voicefeedback

import android.media.AudioAttributes
import android.media.AudioFocusRequest

/**
 * Makes audio focus request builders for the voice feedback engine; null when no request can be
 * built.
 */
interface AudioFocusRequestBuilderFactory {
    fun get(focusGain: Int): AudioFocusRequest.Builder?
}

/**
 * Builders for spoken guidance: the request carries speech attributes for the assistance
 * navigation usage, so other audio ducks while the voice speaks.
 */
class AudioFocusRequestBuilderFactoryImpl : AudioFocusRequestBuilderFactory {
    override fun get(focusGain: Int): AudioFocusRequest.Builder? =
        try {
            AudioFocusRequest.Builder(focusGain).setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
        } catch (e: IllegalArgumentException) {
            null
        }
}
