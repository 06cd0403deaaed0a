/*
 * Maps the JSON key id onto sportId through Gson.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

data class ExerciseSport(
        @SerializedName("id")
        val sportId: Long
)
