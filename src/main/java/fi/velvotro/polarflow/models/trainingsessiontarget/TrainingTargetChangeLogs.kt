/*
 * Gson model pairing a since value with the change logs listed under
 * trainingSessionTargetChangeLogs.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class TrainingTargetChangeLogs(
    @SerializedName("since") val since: String,
    @SerializedName("trainingSessionTargetChangeLogs") val changeLogs: List<TrainingTargetChangeLog>
)
