/*
 * Gson wrapper that reads the commentReferences JSON array into a list.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedCommentReferenceDataList(
    @SerializedName("commentReferences") val commentReferences: List<FeedCommentReference>
)
