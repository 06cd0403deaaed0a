/*
 * Holds the training session references read from the JSON key trainingSessionReferences.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class TrainingSessionRemoteList(
    @SerializedName("trainingSessionReferences")
    val references: List<TrainingSessionRemoteReference>
)
