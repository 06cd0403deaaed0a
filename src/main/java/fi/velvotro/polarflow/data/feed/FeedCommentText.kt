/*
 * Gson request body for a new comment; FeedCommentSyncTask fills commentType from
 * FeedUtils.parseCommentTypeToString.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedCommentText(
    @SerializedName("text") val feedCommentText: String?,
    @SerializedName("commentType") val commentType: String?
)
