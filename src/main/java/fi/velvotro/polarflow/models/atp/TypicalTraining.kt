/*
 * Gson model of four enum answers describing usual training, with a check for whether any answer
 * is still UNKNOWN.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class TypicalTraining(
    @SerializedName("averageWeeklyTrainingFrequency")
    val averageWeeklyTrainingFrequency: AverageWeeklyTrainingFrequency,

    @SerializedName("averageSessionDuration")
    val averageSessionDuration: AverageSessionDuration,

    @SerializedName("averageSessionIntensity")
    val averageSessionIntensity: AverageSessionIntensity,

    @SerializedName("includesEnduranceTraining")
    val includesEnduranceTraining: IncludesEnduranceTraining
) {
    /**
     * True if any of the four enums is UNKNOWN, so known frequency and duration with UNKNOWN
     * intensity gives true; only four known answers give false.
     */
    fun containsUnknownValues(): Boolean =
        averageWeeklyTrainingFrequency == AverageWeeklyTrainingFrequency.UNKNOWN ||
            averageSessionDuration == AverageSessionDuration.UNKNOWN ||
            averageSessionIntensity == AverageSessionIntensity.UNKNOWN ||
            includesEnduranceTraining == IncludesEnduranceTraining.UNKNOWN
}
