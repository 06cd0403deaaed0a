/*
 * Holds an active program's identifier and an optional type, read by Gson from JSON.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class ActiveProgramResponse(
    @SerializedName("identifier") val identifier: String,
    @SerializedName("programType") val programType: ProgramType?
)
