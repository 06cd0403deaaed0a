/*
 * Gson model that reads the JSON "sportReferences" array into a Kotlin list.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName

internal data class SportRemoteReferenceList(
    @SerializedName("sportReferences")
    val sportReferences: List<SportRemoteReference>
)
