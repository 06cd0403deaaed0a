/*
 * Gson model of one fitness test result's change log, with its id, url and list of changes.
 */
package fi.velvotro.polarflow.data.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChangeLog(
        @SerializedName("id") val id: Long,
        @SerializedName("url") val url: String,
        @SerializedName("changes") val changes: List<FitnessTestChange>
)
