/*
 * Gson model holding the feed users read from the JSON "users" array.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

internal data class FeedUserDataList(
    @SerializedName(value = "users")
        val users: List<FeedUserData>
    )
