/*
 * Gson-mapped feed comment as read from the remote side, where the JSON key text fills
 * commentText.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

/**
 * FeedCommentSyncTask hands this to the local comment's setData when it pulls a comment from the
 * remote side.
 */
data class FeedCommentData(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("author") val author: FeedUserData,
    @SerializedName("text") val commentText: String?,
    @SerializedName("commentType") val commentType: String?
)
