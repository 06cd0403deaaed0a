/*
 * Gson model carrying a feed item's visibility as a nullable string.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedVisibility(
    @SerializedName(value = "visibility")
    val visibility: String?
)
