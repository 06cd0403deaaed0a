/*
 * Carries a period-suggestion request: preferred training and rest days, target options, an
 * optional starting VO2max and a language code, each under its own name as JSON key.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class ActivePeriodSuggestionRequest(
    @SerializedName("preferredTrainingDays") val preferredTrainingDays: List<WeekDay>,
    @SerializedName("preferredRestDays") val preferredRestDays: List<WeekDay>,
    @SerializedName("includeSupportiveTargets") val includeSupportiveTargets: Boolean,
    @SerializedName("includeTargetsInPast") val includeTargetsInPast: Boolean,
    @SerializedName("vo2MaxAtStart") val vo2MaxAtStart: Int?,
    @SerializedName("languageCode") val languageCode: String
)
