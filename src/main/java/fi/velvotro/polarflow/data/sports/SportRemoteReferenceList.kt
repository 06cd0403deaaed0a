/*
 * Wraps the server's sport reference list, which Gson reads from the sportReferences field.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sports.SportRemoteReference

data class SportRemoteReferenceList(
    @SerializedName("sportReferences")
    val sportReferences: List<SportRemoteReference>
)
