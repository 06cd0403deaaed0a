/*
 * Gson request body that sends levels, the preferred training and rest days, and whether to
 * include supportive targets.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class PeriodSuggestionRequest(
    @SerializedName("levels")
    val levels: List<Int>,
    @SerializedName("preferredTrainingDays")
    val preferredTrainingDays: List<WeekDay>,
    @SerializedName("preferredRestDays")
    val preferredRestDays: List<WeekDay>,
    @SerializedName("includeSupportiveTargets")
    val includeSupportiveTargets: Boolean

)
