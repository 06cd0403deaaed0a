/*
 * Wraps the reference list found under the JSON key exerciseReferences.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class ExerciseReferences(
        @SerializedName("exerciseReferences")
        val references: List<ExerciseReference>
)
