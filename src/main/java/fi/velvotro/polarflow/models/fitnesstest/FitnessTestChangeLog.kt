/*
 * Gson model of one fitness-test change log, with an id, a url and its changes.
 */
package fi.velvotro.polarflow.models.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChangeLog(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String,
    @SerializedName("changes") val changes: List<FitnessTestChange>
)
