/*
 * A training app state and sport id, parsed from JSON.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

/**
 * sportId is 0 only when Kotlin code leaves it out.
 */
data class TrainingAppState(
    @SerializedName("state") val state: String,
    @SerializedName("sport_id") val sportId: Int = 0
)
