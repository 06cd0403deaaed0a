/*
 * Gson-mapped reference with a numeric id and an optional URL.
 */
package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

data class StravaRouteReference(
        @SerializedName("id") val id: Long,
        @SerializedName("url") val url: String?
)
