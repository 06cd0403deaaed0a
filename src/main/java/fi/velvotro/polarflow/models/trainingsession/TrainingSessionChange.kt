/*
 * Holds one change entry, read by Gson from JSON; every field defaults to an empty string.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

data class TrainingSessionChange(
    @SerializedName("changeType") val changeType: String = "",
    @SerializedName("changeTime") val changeTime: String = "",
    @SerializedName("newStartTime") val newStartTime: String = "",
    @SerializedName("oldStartTime") val oldStartTime: String = ""
)
