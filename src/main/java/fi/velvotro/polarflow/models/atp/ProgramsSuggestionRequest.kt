/*
 * Request body for program suggestions, serialized by Gson using the field names given in each
 * SerializedName annotation.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class ProgramsSuggestionRequest(
        @SerializedName("trainingHistoryQuestionnaireAnswers")
        val trainingHistoryQuestionnaireAnswers: TypicalTraining,
        @SerializedName("languageCode")
        val languageCode: String,
        @SerializedName("preferredTrainingDays")
        val preferredTrainingDays: List<WeekDay>,
        @SerializedName("preferredRestDays")
        val preferredRestDays: List<WeekDay>,
        @SerializedName("preferredProgramStartDate")
        val preferredProgramStartDate: String?,
        @SerializedName("includeSupportiveTargets")
        val includeSupportiveTargets: Boolean,
        @SerializedName("includeTargetsInPast")
        val includeTargetsInPast: Boolean
)
