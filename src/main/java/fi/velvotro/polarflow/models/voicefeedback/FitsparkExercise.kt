/*
 * Gson-mapped exercise payload whose fields default to an empty state, time 0, nextId -1 and
 * hasOkButton true.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class FitsparkExercise(
    @SerializedName("state") val state: String = "",
    @SerializedName("time") val time: Int = 0,
    @SerializedName("next_id") val nextId: Int = -1,
    @SerializedName("has_ok_button") val hasOkButton: Boolean = true
)
