/*
 * Gson wrapper for a response carrying one fitness level, which may be null.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName

data class SportFitnessLevelApiModel(
    @SerializedName("fitnessLevel") val fitnessLevel: SportFitnessLevel?
)
