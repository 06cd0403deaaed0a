/*
 * Holds a user's physical information with Gson JSON names set by @SerializedName. The JSON key
 * "sex" fills gender, which is kept as plain text, while training background and typical day use
 * protobuf enum types and may be null.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import com.google.gson.annotations.SerializedName
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserGender.Gender
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTrainingBackground.TrainingBackground
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserTypicalDay.TypicalDay

/**
 * POJO holding the user's physical information
 */
data class PhysicalInformationRemoteReference(
    @SerializedName(value = "weight") val weight: Float,
    @SerializedName(value = "height") val height: Float,
    @SerializedName(value = "sex") val gender: String, // PbUserGender.Gender
    @SerializedName(value = "trainingBackground") val trainingBackground: TrainingBackground?,
    @SerializedName(value = "typicalDay") val typicalDay: TypicalDay?,
    @SerializedName(value = "birthday") val birthday: String?,
    @SerializedName(value = "sleepGoal") val sleepGoal: Int?,
    @SerializedName(value = "maximumHeartRate") val maximumHeartRate: Int?,
    @SerializedName(value = "modified") val modified: String
) {
    /**
     * Compares the raw text with the enum constant's name, so only the exact string MALE gives
     * true; "male" or any other value gives false.
     */
    fun isMale() = gender == Gender.MALE.name
}
