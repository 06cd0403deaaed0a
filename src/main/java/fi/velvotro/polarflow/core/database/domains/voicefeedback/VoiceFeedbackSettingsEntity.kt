/*
 * Holds one user's voice feedback flags for one source and maps them to the model type.
 */
package fi.velvotro.polarflow.core.database.domains.voicefeedback

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource

data class VoiceFeedbackSettingsEntity(
    val source: VoiceFeedbackSource,
    val userId: Long,
    val voiceFeedbackOn: Boolean,
    val phasedGuidanceOn: Boolean,
    val lapsOn: Boolean,
    val trainingZonesOn: Boolean,
    val introductionShown: Boolean
) {
    /**
     * Copies the five boolean flags by name; source and userId are dropped, so the result no
     * longer says which user or source it came from.
     */
    fun toVoiceFeedbackSettings(): VoiceFeedbackSettings {
        return VoiceFeedbackSettings(
            voiceFeedbackOn = voiceFeedbackOn,
            phasedGuidanceOn = phasedGuidanceOn,
            lapsOn = lapsOn,
            trainingZonesOn = trainingZonesOn,
            introductionShown = introductionShown
        )
    }
}
