/*
 * Implements the media-control actions on top of the platform AudioManager. Pause, next and
 * previous are sent as paired key-down and key-up media key events. Play and stop move the music
 * stream volume one step. getPosition reports the music volume as a whole percentage.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.media.AudioManager
import android.view.KeyEvent
import kotlin.math.roundToInt

class AudioManagerAudioHandler(private val audioManager: AudioManager) : MediaControlActions {
    private fun getVolumePercent(manager: AudioManager): Int {
        val streamVolume: Int = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume: Int = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // For example, a volume of 7 out of a maximum of 15 gives 46.67, which rounds to 47; the
        // clamp then keeps the result within 0..100.
        val volumePercent = (streamVolume.toFloat() / maxVolume * 100).roundToInt()
        return volumePercent.coerceIn(0, 100)
    }

    override fun play() {
        // Lowers STREAM_MUSIC by one step with flags set to 0, so the system volume panel is not
        // shown.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            0
        )
    }

    override fun pause() {
        // Sending a down event and then an up event gives the receiving player one complete key
        // press; next and previous use the same pair.
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        )
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        )
    }

    /**
     * The value returned is the music volume percentage from getVolumePercent, not a playback
     * position.
     */
    override fun getPosition(): Int = getVolumePercent(audioManager)

    override fun stop() {
        // Raises STREAM_MUSIC by one step, again with no flags and so no volume panel.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            0
        )
    }

    override fun next() {
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)
        )
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)
        )
    }

    override fun previous() {
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        )
        audioManager.dispatchMediaKeyEvent(
            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        )
    }
}
