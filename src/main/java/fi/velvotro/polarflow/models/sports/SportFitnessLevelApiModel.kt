/*
 * Gson wrapper whose fitnessLevel is null when the JSON lacks it.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName

data class SportFitnessLevelApiModel(
        @field:SerializedName("fitnessLevel")
        val fitnessLevel: SportFitnessLevel?
)
