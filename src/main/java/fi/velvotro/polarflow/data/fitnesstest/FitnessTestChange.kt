/*
 * Gson model of one change to a fitness test result; both start-time fields are nullable, so the
 * JSON may leave them out.
 */
package fi.velvotro.polarflow.data.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChange(
        @SerializedName("changeType") val changeType: String,
        @SerializedName("changeTime") val changeTime: String,
        @SerializedName("newStartTime") val newStartTime: String?,
        @SerializedName("oldStartTime") val oldStartTime: String?
)
