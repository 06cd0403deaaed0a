/*
 * A Gson target whose list is read from the JSON key trainingSessionReferences, not references.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

data class TrainingSessionRemoteList(
    @SerializedName("trainingSessionReferences")
    val references: List<TrainingSessionRemoteReference>
)
