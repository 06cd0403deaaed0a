/*
 * Result of adding a comment remotely: the id the remote side assigned, and whether the comment
 * reached it.
 */
package fi.velvotro.polarflow.data.feed

data class FeedCommentResponse(
    val commentId: String,
    val syncedToRemote: Boolean
)
