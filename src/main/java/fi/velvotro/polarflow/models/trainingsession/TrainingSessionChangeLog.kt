/*
 * Holds a change log with an id and url, with its entries read from the JSON key "changes"; id
 * defaults to -1.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

data class TrainingSessionChangeLog(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("url") val url: String = "",
    @SerializedName("changes") val trainingSessionChanges: List<TrainingSessionChange>
)
