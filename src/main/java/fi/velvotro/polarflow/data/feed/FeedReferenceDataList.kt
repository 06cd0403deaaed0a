/*
 * Gson model of feed item references plus the request timestamp; either field may be absent.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

internal data class FeedReferenceDataList(
    @SerializedName(value = "firstItemTimestampForRequest")
    val timestamp: String?,

    @SerializedName(value = "feedItemReferences")
    val feedItemReferenceData: List<FeedReferenceData>?
)
