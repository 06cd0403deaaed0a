/*
 * Wraps the VoiceFeedbackDisabled entries read from the voiceFeedbackDisabled key.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class VoiceFeedbackConfig (
    @SerializedName("voiceFeedbackDisabled") val voiceFeedbackDisabled: List<VoiceFeedbackDisabled>
)
