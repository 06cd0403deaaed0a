/*
 * Turns a zone-change event into a spoken sentence for voice feedback. toSpeech dispatches on the
 * zone type, and only heart-rate zones produce text, through heartRateZoneToSpeech. That method
 * checks the zone id against the 1–5 bounds in the companion object before fetching a localized
 * string. Any other type, or an out-of-range id, is logged as a warning and yields an empty
 * string.
 */
package fi.velvotro.polarflow.data.voicefeedback

import android.content.Context

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.ZoneInfo

import java.util.Locale

data class ZoneInfoFeedback(
    @SerializedName("zone_info") val zoneInfo: ZoneInfo,
    override val priority: Int = 1
) : VoiceFeedback() {

    override suspend fun toSpeech(context: Context, locale: Locale,
                                  longDistance: Boolean,
                                  speedResource: Int,
                                  metricMode: VoiceFeedbackSource
    ): String {
        return when (zoneInfo.type) {
            ZoneType.HR.type -> heartRateZoneToSpeech(locale, zoneInfo.zoneId, context)
            else -> {
                Logger.warn("VoiceFeedback", "Invalid zone type: ${zoneInfo.type}")
                ""
            }
        }
    }

    private fun heartRateZoneToSpeech(locale: Locale, zoneId: Int, context: Context): String {
        // The range 1 until 6 covers zones 1 through 5 inclusive, so zone 0 or zone 6 falls to the
        // else branch.
        return if (zoneId in MIN_HR_ZONE until MAX_HR_ZONE + 1) {
            // Example: Entering zone 5
            FlowLanguageSupport.getLocalizedString(context, ResourceIds.string.voice_feedback_hr_zone_change, locale, zoneId.toString())
        } else {
            Logger.warn("VoiceFeedback", "Invalid heart rate zone: $zoneId")
            ""
        }
    }

    private companion object {
        private const val MIN_HR_ZONE = 1
        private const val MAX_HR_ZONE = 5
    }

}
