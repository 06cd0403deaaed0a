/*
 * Gson model of a batch of fitness-test change logs, paired with its since value.
 */
package fi.velvotro.polarflow.models.fitnesstest

import com.google.gson.annotations.SerializedName

data class FitnessTestChangeLogList(
    @SerializedName("since") val since: String,
    @SerializedName("fitnessTestResultChangeLogs") val changeLogs: List<FitnessTestChangeLog>
)
