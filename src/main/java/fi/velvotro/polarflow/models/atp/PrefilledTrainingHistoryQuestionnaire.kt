/*
 * Pairs a TypicalTraining with a Vo2Max, which Gson fills from the JSON keys typicalTraining and
 * vo2max.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class PrefilledTrainingHistoryQuestionnaire(
    @SerializedName("typicalTraining")
    val typicalTraining: TypicalTraining,
    @SerializedName("vo2max")
    val vo2max: Vo2Max
)
