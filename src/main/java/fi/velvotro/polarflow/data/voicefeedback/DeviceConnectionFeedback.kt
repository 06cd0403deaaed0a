/*
 * Turns a device connection event into one localized spoken sentence. A lost event gives the
 * connection-lost string and a recovered event gives the connection-found string, both looked up
 * for the requested locale.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.R as FlowR
import android.content.Context
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.models.voicefeedback.DeviceConnectionEvent
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import java.util.Locale

data class DeviceConnectionFeedback(
    private val event: DeviceConnectionEvent,
    override val priority: Int = 1
) : VoiceFeedback() {

    override suspend fun toSpeech(
        context: Context,
        locale: Locale,
        isShort: Boolean,
        speedFactor: Int,
        source: VoiceFeedbackSource
    ): String {
        // The when has a branch for each of the two DeviceConnectionEvent constants and no else,
        // so this expression must stay exhaustive and any new constant needs its own branch here.
        return when (event) {
            DeviceConnectionEvent.DEVICE_CONNECTION_LOST -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_device_connection_lost, locale)
            }
            DeviceConnectionEvent.DEVICE_CONNECTION_RECOVERED -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_device_connection_found, locale)
            }
        }
    }
}
