/*
 * Gson-mapped reference to a feed entry; only id is declared non-nullable.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedReferenceData(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String?
)
