/*
 * Gson model pairing a since value with the change logs read from the fitnessTestResultChangeLogs
 * key.
 */
package fi.velvotro.polarflow.data.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChangeLogList(
        @SerializedName("since") val since: String,
        @SerializedName("fitnessTestResultChangeLogs") val changeLogs: List<FitnessTestChangeLog>
)
