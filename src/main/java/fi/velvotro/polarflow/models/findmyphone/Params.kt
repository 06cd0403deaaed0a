/*
 * Gson model for a params list, which Kotlin construction defaults to empty.
 */
package fi.velvotro.polarflow.models.findmyphone

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("params") val params: List<String> = emptyList()
)
