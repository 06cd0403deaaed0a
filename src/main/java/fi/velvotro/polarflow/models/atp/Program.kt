/*
 * Holds a training program as Gson reads it from JSON, each property bound to the key in its
 * SerializedName annotation. Dates are kept as raw strings and are not parsed here.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("version") val version: Int?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("state") val state: ProgramState,
    @SerializedName("preferredTrainingDays") val preferredTrainingDays: List<WeekDay>,
    @SerializedName("preferredRestDays") val preferredRestDays: List<WeekDay>,
    @SerializedName("preferredProgramStartDate") val preferredProgramStartDate: String,
    @SerializedName("includeSupportiveTargets") val includeSupportiveTargets: Boolean,
    @SerializedName("periods") val periods: List<Period>,
)
