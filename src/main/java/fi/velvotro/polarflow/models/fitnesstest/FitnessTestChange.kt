/*
 * Gson model of one fitness-test change, with its type and time plus nullable new and old start
 * times.
 */
package fi.velvotro.polarflow.models.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChange(
    @SerializedName("changeType") val changeType: String,
    @SerializedName("changeTime") val changeTime: String,
    @SerializedName("newStartTime") val newStartTime: String?,
    @SerializedName("oldStartTime") val oldStartTime: String?
)
