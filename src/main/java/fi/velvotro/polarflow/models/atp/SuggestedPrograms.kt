/*
 * Gson-mapped pair of one suggested Program and a list of alternative Programs.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class SuggestedPrograms(
    @SerializedName("suggestedProgram")
    val suggestedProgram: Program,
    @SerializedName("alternatives")
    val alternatives: List<Program>
)
