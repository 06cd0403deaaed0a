/*
 * Wraps the change logs returned for a since value, mapping each JSON key to a property through
 * SerializedName.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class TrainingSessionChangeLogList(
    @SerializedName("since")
    val since: String = "",
    @SerializedName("trainingSessionChangeLogs")
    val trainingSessionChangeLogs: List<TrainingSessionChangeLog>
)
