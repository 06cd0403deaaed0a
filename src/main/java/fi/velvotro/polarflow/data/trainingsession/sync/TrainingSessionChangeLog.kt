/*
 * Pairs a training session's id and url with its list of changes, which is read from the JSON key
 * changes.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class TrainingSessionChangeLog(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("changes")
    val trainingSessionChanges: List<TrainingSessionChange>
)
