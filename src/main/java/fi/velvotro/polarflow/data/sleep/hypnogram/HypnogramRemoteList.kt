/*
 * Gson wrapper that maps the hypnogramReferenceItemList JSON array onto references.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import com.google.gson.annotations.SerializedName

internal data class HypnogramRemoteList(
    @SerializedName("hypnogramReferenceItemList")
    val references: List<HypnogramRemoteReference>
)
