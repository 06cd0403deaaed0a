/*
 * Maps a DeviceStatus report, whose fields carry string codes, to at most one localized spoken
 * warning. The codes are compared with the companion constants in a fixed order: GPS, then heart
 * rate signal, then the two battery fields, then watch memory. The first match supplies the
 * sentence, and anything unmatched is logged and produces an empty string.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.R as FlowR
import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.DeviceStatus
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import java.util.Locale

data class DeviceStatusFeedback(
    @SerializedName("device_status")
    val deviceStatus: DeviceStatus,
    @SerializedName("priority")
    override val priority: Int = 1
) : VoiceFeedback() {

    /**
     * SIGNAL_LOST is compared against both gpsStatusDelayed and hrStatus, and BATTERY_LOW against
     * both hrBattery and wuBattery.
     */
    companion object {
        const val SIGNAL_LOST = "signal_lost"
        const val SIGNAL_FOUND = "signal_found"
        const val BATTERY_LOW = "low"
        const val BATTERY_VERY_LOW = "very_low"
        const val ONE_HOUR_MEMORY_LEFT_OVERWRITING = "1h-memory-left-overwriting"
        const val ONE_HOUR_MEMORY_LEFT_TRAINING_SESSION = "1h-memory-left-training-session"
        const val NO_MEMORY_LEFT = "no-memory-left"
    }

    override suspend fun toSpeech(
        context: Context,
        locale: Locale,
        isShort: Boolean,
        speedFactor: Int,
        source: VoiceFeedbackSource
    ): String {
        // Branch order sets priority. If gpsStatusDelayed is signal_lost and wuBattery is low in
        // the same report, only the GPS sentence is returned, because no later field is examined
        // once a branch matches.
        return when {
            deviceStatus.gpsStatusDelayed == SIGNAL_LOST -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_gps_signal_lost, locale)
            }
            deviceStatus.gpsStatusDelayed == SIGNAL_FOUND -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_gps_found, locale)
            }
            // Only a lost heart rate signal is voiced. An hrStatus of signal_found matches nothing
            // here and falls through to the battery and memory checks.
            deviceStatus.hrStatus == SIGNAL_LOST -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_check_sensor, locale)
            }
            deviceStatus.hrBattery == BATTERY_LOW -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_sensor_battery_low, locale)
            }
            deviceStatus.wuBattery == BATTERY_LOW -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_battery_low, locale)
            }
            deviceStatus.wuBattery == BATTERY_VERY_LOW -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_watch_battery_very_low, locale)
            }
            deviceStatus.wuMemory == ONE_HOUR_MEMORY_LEFT_OVERWRITING -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_memory_low, locale)
            }
            deviceStatus.wuMemory == ONE_HOUR_MEMORY_LEFT_TRAINING_SESSION -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_memory_low_in_session, locale)
            }
            deviceStatus.wuMemory == NO_MEMORY_LEFT -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_memory_full, locale)
            }
            else -> {
                // Reached when no field holds a recognized code, for example when hrBattery is
                // very_low and every other field is unmatched. The whole status is logged and the
                // caller gets an empty sentence.
                Logger.error("VoiceFeedback", "Unknown device status feedback: $deviceStatus")
                ""
            }
        }
    }
}
