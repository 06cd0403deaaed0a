/*
 * Gson-mapped record of a user's physical profile: each property reads the JSON key in its
 * SerializedName, so the sex key fills gender, and training background and typical day arrive as
 * protobuf enum values.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import com.google.gson.annotations.SerializedName
import fi.velvotro.remote.representation.protobuf.PhysData

internal data class PhysicalInformationRemoteReference(
    @SerializedName("weight") val weight: Float,
    @SerializedName("height") val height: Float,
    @SerializedName("sex") val gender: String,
    @SerializedName("trainingBackground") val trainingBackground: PhysData.PbUserTrainingBackground.TrainingBackground?,
    @SerializedName("typicalDay") val typicalDay: PhysData.PbUserTypicalDay.TypicalDay?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("sleepGoal") val sleepGoal: Int?,
    @SerializedName("maximumHeartRate") val maximumHeartRate: Int?,
    @SerializedName("modified") val modified: String
) {
    /**
     * Exact, case-sensitive match, so a lowercase or any other gender string yields false.
     */
    val isMale: Boolean
        get() = gender == "MALE"
}
