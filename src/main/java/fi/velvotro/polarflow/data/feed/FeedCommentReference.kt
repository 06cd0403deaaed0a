/*
 * Gson-mapped pointer to a feed comment, carrying its id, timestamps and url; only id is
 * non-nullable.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedCommentReference(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("url") val url: String?
)
