/*
 * Gson fills this from JSON where the key programState maps to state and summary maps to
 * programSummary; the previous program's last period UUID and the summary may be null.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class SummaryData(
    @SerializedName("programState")
    val state: ProgramState,
    @SerializedName("firstPeriodUuid")
    val firstPeriodUuid: String,
    @SerializedName("lastPeriodUuid")
    val lastPeriodUuid: String,
    @SerializedName("lastPeriodOfPreviousProgramUuid")
    val lastPeriodOfPreviousProgramUuid: String?,
    @SerializedName("summary")
    val programSummary: ProgramSummary?
)
