/*
 * Gson model of a change log response: the since value plus per-target change logs.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class TrainingTargetChangeLogs(
        @SerializedName("since")
        val since: String,
        @SerializedName("trainingSessionTargetChangeLogs")
        val changeLogs: List<TrainingTargetChangeLog>
)
