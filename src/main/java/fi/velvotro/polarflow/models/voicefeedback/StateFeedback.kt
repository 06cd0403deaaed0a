/*
 * Carries a single state string from the JSON key state.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class StateFeedback(
    @SerializedName("state") val state: String
)
